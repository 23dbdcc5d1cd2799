/*
 * Builds a recipe viewer for one material. The constructor asks Bukkit for the recipes that
 * produce it and turns each shaped, shapeless, furnace or smithing recipe into Material arrays in
 * the list field, one array per ingredient variant. The length of an array picks how it is shown:
 * nine entries give a workbench grid, two give a smithing table and one gives a furnace. open
 * shows the first variant and starts a task that steps through the rest once per second while the
 * view is still held by this object. Clicking a shown ingredient opens a new RecipeInventory for
 * that ingredient and passes the not-found message along.
 */
package de.prinevex.bingo.utils.eisutils.builder;

import de.prinevex.bingo.Main;
import de.prinevex.bingo.utils.BingoUtils;
import de.prinevex.bingo.utils.eisutils.Prefix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.IntStream;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.IChatMutableComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_21_R6.util.CraftChatMessage;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.SmithingRecipe;
import org.bukkit.scheduler.BukkitRunnable;
import org.jetbrains.annotations.NotNull;

/**
 * Acts as the InventoryHolder of every view it builds, because createInventory passes this object
 * to InventoryBuilder. The timer in open compares the view's holder against this object to tell
 * whether its view is still open.
 */
public class RecipeInventory implements InventoryHolder
{
    private final Material material;
    /**
     * Holds one entry per variant that can be shown. Length 9 is a 3x3 crafting grid in row-major
     * order, length 2 is base then addition for smithing, and length 1 is a furnace input. Only
     * the constructor fills it, and an empty list makes open return false.
     */
    private final List<Material[]> list = new ArrayList<>();
    /**
     * The default message is the server prefix turned into a component, with "Recipe not found!"
     * appended in EnumChatFormat.m.
     */
    private IChatBaseComponent notFoundMessage = ((IChatMutableComponent) CraftChatMessage.fromStringOrEmpty(Prefix.SERVER)).b(
            IChatBaseComponent.b("Recipe not found!").a(EnumChatFormat.m));

    @SuppressWarnings("deprecation")
    public RecipeInventory(Material material)
    {
        this.material = material;

        // Recipes are looked up with a one-item stack of the material. Recipe types other than the
        // four handled below add nothing to the list.
        List<Recipe> recipes = Bukkit.getRecipesFor(new ItemStack(material));

        recipes.forEach(recipe ->
        {
            if (recipe instanceof ShapedRecipe shaped)
            {
                // Each entry in the choice map is one ingredient key and gets its own pass. Keys
                // that are not being varied keep their representative item.
                Set<Map.Entry<Character, RecipeChoice>> entries = shaped.getChoiceMap().entrySet();
                for (Map.Entry<Character, RecipeChoice> entry : entries)
                {
                    if (entry.getValue() instanceof RecipeChoice.MaterialChoice materialChoice)
                    {
                        for (Material m : materialChoice.getChoices())
                        {
                            Material[] stacks = new Material[9];
                            String shape = String.join("", shaped.getShape());
                            // Keeps only the 3x3 indices that fall inside the shape, so a smaller
                            // shape sits in the top-left corner. Example: the shape {"AB","CD"}
                            // keeps 0, 1, 3 and 4, so in the joined string "ABCD", A goes to cell
                            // 0, B to 1, C to 3 and D to 4.
                            int[] slots = IntStream.rangeClosed(0, 8).filter(value ->
                            {
                                int row = Math.floorDiv(value, 3);
                                int column = value % 3;
                                if (shaped.getShape().length <= row)
                                    return false;
                                if (shaped.getShape()[row].length() <= column)
                                    return false;

                                return true;
                            }).toArray();

                            for (int i = 0; i < shape.length(); i++)
                            {
                                ItemStack item = shaped.getIngredientMap().get(shape.charAt(i));
                                // A key with no ingredient becomes AIR. Cells outside the shape
                                // stay null, and createInventory skips null cells the same way it
                                // skips AIR.
                                Material current = item == null ? Material.AIR : item.getType();

								// Only cells whose item matches this entry's representative item
								// are swapped for option m, so each option produces one complete
								// grid.
								if (current == materialChoice.getItemStack().getType())
									current = m;

								stacks[slots[i]] = current;
							}

                            list.add(stacks);
                        }
                    }
                    else if (entry.getValue() instanceof RecipeChoice.ExactChoice exactChoice)
                    {
                        for (ItemStack itemStack : exactChoice.getChoices())
                        {
                            // Null options are skipped and produce no grid.
                            if (itemStack == null)
                                continue;

                            Material[] stacks = new Material[9];
                            String shape = String.join("", shaped.getShape());

                            for (int i = 0; i < shape.length(); i++)
                            {
                                ItemStack item = shaped.getIngredientMap().get(shape.charAt(i));
                                Material current = item == null ? Material.AIR : item.getType();

                                if (current == exactChoice.getItemStack().getType())
                                    current = itemStack.getType();

                                // Row i / width of the shape, column i % width, in the 3x3 grid.
                                stacks[i / shaped.getShape()[0].length() * 3 + i % shaped.getShape()[0].length()] = current;
                            }

                            list.add(stacks);
                        }
                    }
                }
            }
            else if (recipe instanceof ShapelessRecipe shapeless)
            {
                for (RecipeChoice choice : shapeless.getChoiceList())
                {
                    // Works like the shaped case: one array per option of each choice. The
                    // ingredients are walked in order, and any ingredient that matches the
                    // choice's representative item is swapped for the option.
                    if (choice instanceof RecipeChoice.MaterialChoice materialChoice)
                        for (Material m : materialChoice.getChoices())
                        {
                            List<Material> stacks = new ArrayList<>();

                            for (ItemStack ingredient : shapeless.getIngredientList())
                            {
                                if (ingredient == null)
                                    continue;

								Material current = ingredient.getType();

								if (current == materialChoice.getItemStack().getType())
									current = m;

								stacks.add(current);
							}

                            // Pads the list to nine entries with AIR so its length marks it as a
                            // workbench layout. For example, three ingredients give three
                            // materials followed by six AIR.
                            while (stacks.size() != 9)
                                stacks.add(Material.AIR);

                            list.add(stacks.toArray(new Material[9]));
                        }
                    else if (choice instanceof RecipeChoice.ExactChoice exactChoice)
                        for (ItemStack itemStack : exactChoice.getChoices())
                        {
                            if (itemStack == null)
                                continue;

                            List<Material> stacks = new ArrayList<>();

                            for (ItemStack ingredient : shapeless.getIngredientList())
                            {
                                if (ingredient == null)
                                    continue;

                                Material current = ingredient.getType();

                                if (current == exactChoice.getItemStack().getType())
                                    current = itemStack.getType();

                                stacks.add(current);
                            }

                            while (stacks.size() != 9)
                                stacks.add(Material.AIR);

                            list.add(stacks.toArray(new Material[9]));
                        }
                }
            }
            else if (recipe instanceof FurnaceRecipe furnace)
            {
                // Each input option becomes a one-element array. If the choice lists no options,
                // its representative item is used so the furnace still gets one entry.
                if (furnace.getInputChoice() instanceof RecipeChoice.MaterialChoice materialChoice)
                {
                    if (!materialChoice.getChoices().isEmpty())
                        materialChoice.getChoices().forEach(inputMaterial -> list.add(new Material[]{inputMaterial}));
                    else
                        list.add(new Material[]{materialChoice.getItemStack().getType()});
                }
                else if (furnace.getInputChoice() instanceof RecipeChoice.ExactChoice exactChoice)
                {
                    if (!exactChoice.getChoices().isEmpty())
                        exactChoice.getChoices().forEach(inputItem -> list.add(new Material[]{inputItem.getType()}));
                    else
                        list.add(new Material[]{exactChoice.getItemStack().getType()});
                }
            }
            else if (recipe instanceof SmithingRecipe smithing)
            {
                // Collects the base options, using the representative item when the choice lists
                // none. Any other choice type leaves this list empty.
                List<Material> firstChoice = new ArrayList<>();
                if (smithing.getBase() instanceof RecipeChoice.MaterialChoice materialChoice)
                    if (!materialChoice.getChoices().isEmpty())
                        firstChoice.addAll(materialChoice.getChoices());
                    else
                        firstChoice.add(materialChoice.getItemStack().getType());
                else if (smithing.getBase() instanceof RecipeChoice.ExactChoice exactChoice)
                    if (!exactChoice.getChoices().isEmpty())
                        firstChoice.addAll(exactChoice.getChoices().stream().map(ItemStack::getType).toList());
                    else
                        firstChoice.add(exactChoice.getItemStack().getType());

                // Collects the addition options the same way as the base options above.
                List<Material> secondChoice = new ArrayList<>();
                if (smithing.getAddition() instanceof RecipeChoice.MaterialChoice materialChoice)
                    if (!materialChoice.getChoices().isEmpty())
                        secondChoice.addAll(materialChoice.getChoices());
                    else
                        secondChoice.add(materialChoice.getItemStack().getType());
                else if (smithing.getAddition() instanceof RecipeChoice.ExactChoice exactChoice)
                    if (!exactChoice.getChoices().isEmpty())
                        secondChoice.addAll(exactChoice.getChoices().stream().map(ItemStack::getType).toList());
                    else
                        secondChoice.add(exactChoice.getItemStack().getType());

                // Pairs the base options with the addition options into two-element arrays.
                list.addAll(combineLists(firstChoice, secondChoice));
            }
        });
    }

    public IChatBaseComponent getNotFoundMessage()
    {
        return notFoundMessage;
    }

    /**
     * Sets the message, if no recipe is found <br>
     * <b>WARNING:</b> Will be only applied for recipes of the item, not the item itself
     *
     * @param message The message
     */
    public RecipeInventory setNotFoundMessage(IChatBaseComponent message)
    {
        // The click handlers read this field when a click happens, so a later change still reaches
        // nested views opened after that.
        notFoundMessage = message;
        return this;
    }

    /**
     * This combines two material lists into one for the smithing table<br>
     * First recipe item must be the base item and the 2nd must be the added item
     *
     * @param firstChoices  the first list of materials
     * @param secondChoices the second list of materials
     * @return the combined list of materials
     */
    public List<Material[]> combineLists(List<Material> firstChoices, List<Material> secondChoices)
    {
        List<Material[]> combinedList = new ArrayList<>();
        Random random = new Random();

        // Produces as many pairs as the longer list has entries, and fills the missing places of
        // the shorter list with random picks from that list. Example: bases [A, B, C] with
        // additions [X] give [A, X], [B, X], [C, X]; with additions [X, Y], the third pair gets X
        // or Y at random. Two empty lists give an empty result. If only one list is empty,
        // nextInt(0) throws IllegalArgumentException.
        int maxSize = Math.max(firstChoices.size(), secondChoices.size());
        for (int i = 0; i < maxSize; i++)
        {
            Material item1 = i < firstChoices.size() ? firstChoices.get(i) : firstChoices.get(random.nextInt(firstChoices.size()));
            Material item2 = i < secondChoices.size() ? secondChoices.get(i) : secondChoices.get(random.nextInt(secondChoices.size()));
            combinedList.add(new Material[]{item1, item2});
        }

        return combinedList;
    }

    /**
     * Returns true if a recipe for the item was found
     *
     * @return whether the item is craftable
     */
    public boolean isCraftable()
    {
        // Uses the same test that open uses to decide whether anything can be shown.
        return !list.isEmpty();
    }

    /**
     * Opens the recipe inventory for a player
     *
     * @param player the player to open the inventory for
     */
    public boolean open(Player player)
    {
        // Returns false without opening anything when there is no variant. The click handlers
        // react to false by sending the not-found message.
        if (list.isEmpty())
            return false;

        // Shows variant 0 right away. The timer below redraws the view every 20 ticks after that.
        createInventory(0).openAsNMS(player, getTitle());

        new BukkitRunnable()
        {
            // Each task has its own cursor into list. Every run shows the variant at the cursor
            // and then moves the cursor on, going back to 0 after the last entry. The first run
            // has no delay, so it shows variant 0 a second time.
            int index = 0;

            @Override
            public void run()
            {
                if (index >= list.size())
                    index = 0;

                // Stops the task once the player's top inventory is not held by this object.
                // Closing the view, or clicking an ingredient that opens another RecipeInventory,
                // therefore ends the cycling instead of reopening this recipe.
                if (player.getOpenInventory() == null || player.getOpenInventory().getTopInventory() == null ||
                        player.getOpenInventory().getTopInventory().getHolder() == null ||
                        !player.getOpenInventory().getTopInventory().getHolder().equals(RecipeInventory.this))
                {
                    cancel();
                    return;
                }

                createInventory(index++).openAsNMS(player, getTitle());
            }
        }.runTaskTimer(Main.plugin, 0, 20);

        return true;
    }

    /**
     * Picks the layout from the length of the variant. It returns null for any other length, which
     * the constructor never produces.
     */
    private InventoryBuilder createInventory(int index)
    {
        Material[] current = list.get(index);

        if (current.length == 9)
        {
            InventoryBuilder builder = new InventoryBuilder(this, InventoryType.WORKBENCH,
                    new StringBuilder(material.name()).toNormalCase().build());
            builder.setItem(0, material);

            // The result goes in slot 0 and grid cell k goes in slot k+1. Null and AIR cells are
            // left empty and get no click handler.
            for (int i = 1; i <= current.length; i++)
            {
                if (current[i - 1] == null || current[i - 1] == Material.AIR)
                    continue;

                ItemBuilder itemBuilder = new ItemBuilder(current[i - 1]);
                // Clicking an ingredient opens that ingredient's own recipes and passes this
                // viewer's not-found message down. If that ingredient has no recipes, the message
                // is sent to the player who clicked.
                itemBuilder.setClickHandler("recipe-open", event ->
                {
                    if (!new RecipeInventory(event.getCurrentItem().getType()).setNotFoundMessage(notFoundMessage).open((Player) event.getWhoClicked()))
                        BingoUtils.sendMessage(event.getWhoClicked(), notFoundMessage, true);
                });
                builder.setItem(i, itemBuilder.build());
            }

            return builder;
        }
        else if (current.length == 2)
        {
            InventoryBuilder builder = new InventoryBuilder(this, InventoryType.SMITHING,
                    new StringBuilder(material.name()).toNormalCase().build());
            // The result goes in slot 3, the base in slot 1 and the addition in slot 2; slot 0 is
            // not filled. Unlike the workbench, AIR entries are still placed here, just without a
            // click handler.
            builder.setItem(3, material);

            for (int i = 1; i <= current.length; i++)
            {
                ItemBuilder itemBuilder = new ItemBuilder(current[i - 1]);

                if (current[i - 1] != Material.AIR)
                    itemBuilder.setClickHandler("recipe-open", event ->
                    {
                        if (!new RecipeInventory(event.getCurrentItem().getType()).setNotFoundMessage(notFoundMessage).open((Player) event.getWhoClicked()))
                            BingoUtils.sendMessage(event.getWhoClicked(), notFoundMessage, true);
                    });

                builder.setItem(i, itemBuilder.build());
            }

            return builder;
        }
        else if (current.length == 1)
        {
            InventoryBuilder builder = new InventoryBuilder(this, InventoryType.FURNACE,
                    new StringBuilder(material.name()).toNormalCase().build());
            // The result goes in slot 2 and the input in slot 0, while slot 1 gets a plain coal
            // item as the fuel shown.
            builder.setItem(2, material);

            ItemBuilder itemBuilder = new ItemBuilder(current[0]);

            if (current[0] != Material.AIR)
                itemBuilder.setClickHandler("recipe-open", event ->
                {
                    if (!new RecipeInventory(event.getCurrentItem().getType()).setNotFoundMessage(notFoundMessage).open((Player) event.getWhoClicked()))
                        BingoUtils.sendMessage(event.getWhoClicked(), notFoundMessage, true);
                });

            builder.setItem(0, itemBuilder.build());
            builder.setItem(1, new ItemBuilder(Material.COAL).build());

            return builder;
        }

        return null;
    }

    private IChatBaseComponent getTitle()
    {
        // Built from the material's translation key and its name passed through toNormalCase. The
        // same name is used for the inventory titles in createInventory.
        return IChatBaseComponent.a(material.getTranslationKey(), new StringBuilder(material.name()).toNormalCase().build());
    }

    @Override
    public @NotNull Inventory getInventory()
    {
        // Builds a new inventory for variant 0 on every call. With an empty list, list.get(0)
        // throws IndexOutOfBoundsException, so isCraftable should be checked first.
        return createInventory(0).build();
    }
}

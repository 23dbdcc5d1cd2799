/*
 * Lets operators change the difficulty of single bingo objects. The crafting-table icon opens a
 * type menu built by selectType. Each type button there opens page 1 of a scroll inventory built
 * by getInventory, and that page's back arrow returns to the type menu. An object entry's lore
 * comes from getLore and is then extended by modifyLore, and both steps run again after every
 * click so the lore matches the new difficulty. A click also pushes the edited stack to other
 * operators who view the same page of the same type, found through the ManageObjectsHolder record
 * on their open inventory.
 */
package de.prinevex.bingo.bingo.settings;

import de.prinevex.bingo.bingo.BingoObject;
import de.prinevex.bingo.manager.SettingsManager;
import de.prinevex.bingo.utils.BingoDifficulty;
import de.prinevex.bingo.utils.eisutils.builder.InventoryBuilder;
import de.prinevex.bingo.utils.eisutils.builder.ItemBuilder;
import de.prinevex.bingo.utils.eisutils.builder.ScrollInventory;
import de.prinevex.bingo.utils.eisutils.inventory.ScrollInventoryHolder;
import de.prinevex.bingo.utils.lang.Translation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;

import org.apache.commons.lang3.tuple.Triple;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.advancement.Advancement;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.ServerOperator;
import org.jetbrains.annotations.NotNull;

/**
 * The setting holds no value of its own (Void); it only serves as the way into the object menus.
 */
public final class ManageObjectsSetting extends BingoSetting<Void>
{
    ManageObjectsSetting()
    {
    }

    /**
     * Builds the 36-slot type menu. The loop runs over the five slots in slotMap and takes the
     * class at the same index, so BingoObject.getClasses() must return at least five classes, and
     * any class past the fifth gets no button.
     */
    private static InventoryBuilder selectType()
    {
        // Slot i gets classes[i], e.g. the first class lands in slot 12 and the fifth in slot 24.
        int[] slotMap =
                {
                        12, 14, 20, 22, 24
                };
        Class<? extends BingoObject<?>>[] classes = BingoObject.getClasses();

        InventoryBuilder menu = new InventoryBuilder(36, "Settings >> Select Type");

        for(int i = 0; i < slotMap.length; i++)
        {
            Class<? extends BingoObject<?>> clazz = classes[i];
            // Each button's lore counts the registered objects of that type, e.g. a type with 40
            // objects reads "> 40 Entries"; the count is taken when the menu is built, not when
            // the button is clicked.
            menu.setItem(slotMap[i],
                                new ItemBuilder(BingoObject.getIcon(clazz))
                                        .setName(BingoObject.getName(clazz).a(EnumChatFormat.j))
                                        .setLore(IChatBaseComponent.b("> ").a(EnumChatFormat.h)
                                                         .b(IChatBaseComponent.b("%d Entries".formatted(BingoObject.getBingoObjects(cast(clazz)).size()))
                                                                    .a(EnumChatFormat.h)))
                                        .setClickHandler("select-type-%s".formatted(clazz.getSimpleName()), e ->
                                        {
                                            // A new scroll inventory is built on every click, so
                                            // it shows the difficulties as they are at that
                                            // moment, and it always opens on page 1.
                                            ScrollInventory page = getInventory(cast(clazz));
                                            page.getInventory(1).openAsNMS(e.getWhoClicked(), page.getTitle());
                                            ((Player) e.getWhoClicked()).playSound(e.getWhoClicked(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 1f);
                                        })
                                        .build());
        }

        // The left arrow leads back to the main settings inventory.
        return menu.setArrowLeft(IChatBaseComponent.b("Previous"), "manage-objects-previous", event -> SettingsManager.getSettingsInventory()
                .open(event.getWhoClicked()))
                       .normal();
    }

    /**
     * Unchecked cast that only changes the compile-time type, so the wildcard classes from
     * getClasses() can be passed to the generic BingoObject methods and to getInventory; no check
     * happens at runtime.
     */
    private static <T> Class<T> cast(Class<?> clazz)
    {
        return (Class<T>) clazz;
    }

    /**
     * Builds the paged list for one object type. The ManageObjectsHolder that wraps clazz is what
     * the mirroring filter below uses to recognise pages of the same type.
     */
    public static <T> ScrollInventory getInventory(Class<? extends BingoObject<T>> clazz)
    {
        // Items start as an empty list and are filled by setItems below. Hotbar slot 1 always
        // holds the colour legend book, while slot 3 holds the enchantment-setting icon only for
        // BingoItem and is null for every other type.
        ScrollInventory scrollInventory = new ScrollInventory(
                new ManageObjectsHolder<T>(clazz),
                Translation.SETTINGS.f().b(IChatBaseComponent.b(" >> ").b(BingoObject.getName(clazz))),
                new ArrayList<>(),
                true,
                new ScrollInventory.Hotbar(1,
                                              new ItemBuilder(Material.BOOK)
                                                      .setName(IChatBaseComponent.b("Color Explanation").a(EnumChatFormat.h))
                                                      .setLore(
                                                              IChatBaseComponent.b("Overworld").a(EnumChatFormat.p),
                                                              IChatBaseComponent.b("Nether").a(EnumChatFormat.n),
                                                              IChatBaseComponent.b("The End").a(EnumChatFormat.o))
                                                      .setClickHandler("cancel", event -> event.setCancelled(true))
                                                      .build()),
                clazz.equals(BingoObject.BingoItem.class) ? new ScrollInventory.Hotbar(3,
                                                                                              BingoSetting.getSetting(AllowEnchantmentsSetting.class)
                                                                                                      .getIcon()
                                                                                                      .build()) : null
                         );

        // One entry per registered object of the type, and each entry's click handler closes over
        // its own object.
        scrollInventory.setItems(BingoObject.getBingoObjects(clazz).stream().map(bingoObject ->
        {
            // Lore is the difficulty list followed by modifyLore's type-specific lines, the same
            // two steps the click handler repeats after a change.
            List<IChatBaseComponent> lore = getLore(bingoObject);
            modifyLore(bingoObject, lore);

            return new ItemBuilder(bingoObject.asDisplayIcon()).setLore(lore.toArray(new IChatBaseComponent[0]))
                    .setScrollClickHandler("manage-objects-scroll-%s".formatted(bingoObject),
                                                  (event, clickedScrollInventory) ->
                                                  {
                                                      // A left click moves to the next difficulty; any
                                                      // other click moves to the previous one.
                                                      bingoObject.setDifficulty(event.isLeftClick() ? bingoObject.getDifficulty().next(true) : bingoObject.getDifficulty().prev(true));

                                                      List<IChatBaseComponent> updatedLore = getLore(bingoObject);
                                                      modifyLore(bingoObject, updatedLore);

                                                      ((Player) event.getWhoClicked()).playSound(
                                                              event.getWhoClicked(),
                                                              Sound.BLOCK_NOTE_BLOCK_HAT,
                                                              100,
                                                              1);

                                                      // The clone is taken before the in-place edit below;
                                                      // without it, both arguments of replaceSimple would
                                                      // be the same edited stack.
                                                      ItemStack previousItemStack = event.getCurrentItem().clone();

                                                      ItemStack current = event.getCurrentItem();
                                                      // The clicked stack is edited in place, and this
                                                      // same object is then written into the other
                                                      // viewers' slots.
                                                      current.setItemMeta(ItemBuilder.setLore(current, updatedLore).getItemMeta());

                                                      // The clicked inventory's holder is cast to
                                                      // ScrollInventoryHolder; its page number is what the
                                                      // other viewers' pages are compared against.
                                                      ScrollInventoryHolder<?> holder = (ScrollInventoryHolder<?>) event.getClickedInventory().getHolder();

                                                      // Both the old and the new stack are passed so the
                                                      // clicker's scroll inventory can swap its stored
                                                      // entry, not only the visible slot.
                                                      holder.scrollInventory().replaceSimple(previousItemStack, current);

                                                      // Mirror the change to other operators viewing the same page of this object type
                                                      Bukkit.getOnlinePlayers().stream()
                                                              .filter(p -> !p.equals(event.getWhoClicked()))
                                                              .filter(ServerOperator::isOp)
                                                              .filter(p ->
                                                              {
                                                                  Inventory inventory = p.getOpenInventory().getTopInventory();

                                                                  // A player with no top inventory is left out.
                                                                  if(inventory == null)
                                                                      return false;

                                                                  InventoryHolder topHolder = inventory.getHolder();

                                                                  // The record pattern unpacks the holder into its
                                                                  // wrapped holder and its scroll inventory; a holder
                                                                  // of any other type leaves the player out.
                                                                  if(!(topHolder instanceof ScrollInventoryHolder(
                                                                          InventoryHolder wrappedHolder, ScrollInventory scrollInv
                                                                  )))
                                                                      return false;

                                                                  // A viewer qualifies only when on the same page
                                                                  // number and when the wrapped holder is a
                                                                  // ManageObjectsHolder for the same class, e.g. an
                                                                  // operator on page 2 of the item list is skipped
                                                                  // while the clicker edits page 1.
                                                                  return scrollInv.getPage() == holder.scrollInventory().getPage() &&
                                                                         wrappedHolder instanceof ManageObjectsHolder<?> &&
                                                                         ((ManageObjectsHolder<?>) wrappedHolder).clazz.equals(clazz);
                                                              })
                                                              .forEach(p ->
                                                              {
                                                                  // The viewer's slot at the clicker's slot index gets
                                                                  // the edited stack, and the viewer's own scroll
                                                                  // inventory swaps its stored entry too.
                                                                  p.getOpenInventory().setItem(event.getSlot(), current);
                                                                  ((ScrollInventoryHolder<?>) p.getOpenInventory().getTopInventory().getHolder()).scrollInventory().replaceSimple(previousItemStack, current);
                                                              });
                                                  }, scrollInventory)
                    .build();
        }).toList());

        // The back arrow rebuilds the type menu, so its entry counts are computed again, and opens
        // it under the settings title followed by " >> Select Type".
        return scrollInventory.setArrowBackEvent("manage-objects-back", event -> selectType().openAsNMS(event.getWhoClicked(),
                                                                                                               Translation.SETTINGS.f().b(
                                                                                                                       IChatBaseComponent.b(
                                                                                                                               " " +
                                                                                                                               ">> ").b(
                                                                                                                       IChatBaseComponent.b(
                                                                                                                               "Select Type" +
                                                                                                                               "")))));
    }

    /**
     * Builds one line per BingoDifficulty in declaration order. Only the object's current
     * difficulty gets the format taken from that difficulty's colour char, and the other lines
     * share one format. The extra boolean flag is set only on the DISABLED line, and only while
     * DISABLED is the current difficulty. The result is wrapped in an ArrayList because toList()
     * is unmodifiable and modifyLore inserts into it.
     */
    private static List<IChatBaseComponent> getLore(BingoObject<?> bingoObject)
    {
        return new ArrayList<>(Arrays.stream(BingoDifficulty.values())
                                       .map(diff -> diff.getName().a(
                                               style -> style.a(bingoObject.getDifficulty() == diff ? EnumChatFormat.a(diff.getColor().getChar()) : EnumChatFormat.h)
                                                                 .a(diff == BingoDifficulty.DISABLED && bingoObject.getDifficulty() == diff)))
                                       .toList());
    }

    /**
     * Puts type-specific lines in front of the difficulty list, changing the list in place.
     */
    private static void modifyLore(BingoObject<?> bingoObject, List<IChatBaseComponent> lore)
    {
        // For advancements the list becomes the icon's own lore, then the i() component, then the
        // difficulty lines; addFirst runs before addAll(0, …), so the icon lore ends up in front.
        if(bingoObject.getClass().equals(BingoObject.BingoAdvancement.class))
        {
            lore.addFirst(IChatBaseComponent.i());
            lore.addAll(0, ItemBuilder.getLore(bingoObject.asDisplayIcon()));

            // An object that is not an Advancement returns here, and this also skips the player
            // check below.
            if(!(bingoObject.getObject() instanceof Advancement advancement))
                return;

            if(advancement.getKey().getKey().equals("adventure/totem_of_undying"))
            {
                // Indices 2 and 4 are fixed, not counted from the icon lore: with a two-line icon
                // lore the two warnings land right after it, and a second i() component goes in at
                // index 4, next to the first.
                lore.addAll(2,
                              List.of(IChatBaseComponent.b("When this object is selected,").a(style -> style.a(EnumChatFormat.m).b(false)),
                                      IChatBaseComponent.b("Damage will be enabled automatically!")
                                              .a(style -> style.a(EnumChatFormat.m)
                                                                  .b(false))));

                lore.add(4, IChatBaseComponent.i());
            }
        }

        // For the player entity type the list becomes the two PVP warning lines, then the i()
        // component, then the difficulty lines.
        if(bingoObject.getObject().equals(EntityType.PLAYER))
        {
            lore.addFirst(IChatBaseComponent.i());
            lore.addAll(0,
                          List.of(IChatBaseComponent.b("When this object is selected,").a(style -> style.a(EnumChatFormat.m).b(false)),
                                  IChatBaseComponent.b("PVP will be enabled automatically!").a(style -> style.a(EnumChatFormat.m).b(false))));
        }
    }

    @Override
    public Void getDefaultValue()
    {
        // The value type is Void, so there is no default to return.
        return null;
    }

    @Override
    public ItemBuilder getIcon()
    {
        // A click opens a newly built type menu under the settings title followed by " >> Select
        // Type".
        return new ItemBuilder(Material.CRAFTING_TABLE).setName(IChatBaseComponent.b("Manage Objects").a(style -> style.a(EnumChatFormat.o).b(false)))
                       .setLore(getDescription(false))
                       .setClickHandler("manage-objects", event ->
                       {
                           selectType().openAsNMS(event.getWhoClicked(), Translation.SETTINGS.f().b(IChatBaseComponent.b(" >> ")
                                                                                                            .b(IChatBaseComponent.b("Select Type"))));
                           ((Player) event.getWhoClicked()).playSound(event.getWhoClicked(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 1f);
                       });
    }

    @Override
    public IChatBaseComponent getSettingsText()
    {
        return null;
    }

    @Override
    public int getSlot()
    {
        return 49;
    }

    @Override
    public List<Triple<String, String, Boolean>> getDescriptionKeys()
    {
        return List.of(Triple.of("options.manageObjects.description.1", "Manage the Difficulty of the Objects", false));
    }

    /**
     * Marks a scroll inventory as a manage page for one object type; its clazz is compared in the
     * mirroring filter of getInventory.
     */
    public record ManageObjectsHolder<T>(Class<? extends BingoObject<T>> clazz) implements InventoryHolder
    {
        @NotNull
        @Override
        public Inventory getInventory()
        {
            return null;
        }
    }
}

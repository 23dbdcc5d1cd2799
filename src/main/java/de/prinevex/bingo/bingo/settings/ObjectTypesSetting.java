/*
 * Stores an integer from 0 to 10 for each BingoObject type and shows the whole map as a
 * cursor-driven list on one icon, where 0 shows as disabled and any other value as enabled. Left
 * clicks move cursorIndex through the types, and right clicks raise the value of the type under
 * the cursor; both rebuild the clicked stack's lore and refresh the view. setValue records the map
 * in the shared settings map and writes one config entry per type under this class's simple name.
 * deserialize reads those entries back by walking the section's full key paths.
 */
package de.prinevex.bingo.bingo.settings;

import de.prinevex.bingo.Main;
import de.prinevex.bingo.bingo.BingoObject;
import de.prinevex.bingo.listener.SettingsListener;
import de.prinevex.bingo.utils.Var;
import de.prinevex.bingo.utils.eisutils.builder.ItemBuilder;
import de.prinevex.bingo.utils.eisutils.config.Configuration;
import de.prinevex.bingo.utils.lang.Translation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.IChatMutableComponent;

import org.apache.commons.lang3.tuple.Triple;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class ObjectTypesSetting extends BingoSetting<Map<Class<? extends BingoObject<?>>, Integer>>
{
    /**
     * Index into BingoObject.getClasses() of the type the cursor marks; it is kept only in this
     * field and is not written by setValue.
     */
    private int cursorIndex = 0;

    ObjectTypesSetting()
    {
    }

    @Override
    public Map<Class<? extends BingoObject<?>>, Integer> getDefaultValue()
    {
        // Every type starts at 1, so all types show as enabled by default.
        return Arrays.stream(BingoObject.getClasses()).collect(Collectors.toMap(c -> c, c -> 1));
    }

    @Override
    public ItemBuilder getIcon()
    {
        return new ItemBuilder(Material.WRITABLE_BOOK)
                       .setName(IChatBaseComponent.b("Object Types").a(style -> style.a(EnumChatFormat.o).b(false)))
                       .setLore(getLore(cursorIndex).toArray(new IChatBaseComponent[0]))
                       .addLore(getDescription(true))
                       .setClickHandler("object-types", event ->
                       {
                           if(event.getClick().isLeftClick())
                           {
                               // Wraps around, e.g. with five types, index 4 moves back to 0.
                               cursorIndex = (cursorIndex + 1) % BingoObject.getClasses().length;
                               ((Player) event.getWhoClicked()).playSound(event.getWhoClicked(), Sound.UI_BUTTON_CLICK, 100, 1.5f);
                           }
                           else
                           {
                               // Works on a copy, so the stored map is replaced only through
                               // setValue, which also writes it to the config.
                               Map<Class<? extends BingoObject<?>>, Integer> typeValues = new HashMap<>(getValue());
                               Class<? extends BingoObject<?>> clazz = BingoObject.getClasses()[cursorIndex];
                               // A type missing from the map counts as 0, so the first right click
                               // on it sets it to 1.
                               int value = typeValues.getOrDefault(clazz, 0);

                               // Cycles 0..10, wrapping back to 0
                               if(value == 10)
                                   value = 0;
                               else
                                   value++;

                               typeValues.put(clazz, value);
                               setValue(typeValues);

                               ((Player) event.getWhoClicked()).playSound(event.getWhoClicked(), Sound.BLOCK_NOTE_BLOCK_HAT, 100, 1f);
                           }

                           // The clicked stack's lore is rebuilt from the current cursor and
                           // values plus the description, the same lines getIcon starts with.
                           ItemStack current = event.getCurrentItem();
                           current.setItemMeta(ItemBuilder.setLore(current,
                                                                          Stream.concat(getLore(cursorIndex).stream(),
                                                                                        Arrays.stream(getDescription(true))).toList()).getItemMeta());
                           SettingsListener.updateInventory(event);
                       });
    }

    /**
     * One line per type in getClasses() order, so the list index equals cursorIndex. Each line
     * reads the type name, " - ", the enabled or disabled text, then the number, e.g. a value of 0
     * gives the disabled text and " 0". The line under the cursor is placed behind a "> " prefix,
     * and the ArrayList copy is needed because set cannot change a toList() result.
     */
    private List<IChatBaseComponent> getLore(int cursorIndex)
    {
        List<IChatBaseComponent> lore = new ArrayList<>(Arrays.stream(BingoObject.getClasses()).map(clazz -> BingoObject.getName(clazz)
                        .a(style -> style.a(EnumChatFormat.j))
                        .b(IChatBaseComponent.b(" - ").a(style -> style.a(EnumChatFormat.h))
                                   .b(getValue().getOrDefault(clazz, 0) != 0 ? Translation.ENABLED : Translation.DISABLED)
                                   .b(IChatBaseComponent.b(" " + getValue().getOrDefault(clazz, 0)).a(style -> style.a(EnumChatFormat.h)))))
                                                                    .toList());

        lore.set(cursorIndex, IChatBaseComponent.b("> ").a(style -> style.a(EnumChatFormat.h)).b(lore.get(cursorIndex)));
        return lore;
    }

    @Override
    public IChatBaseComponent getSettingsText()
    {
        IChatMutableComponent text = IChatBaseComponent.b("Object Types").a(style -> style.a(EnumChatFormat.h).b(false))
                                          .b(IChatBaseComponent.b(": "));
        // Only types with a nonzero value are listed, in getClasses() order; with none of them,
        // the text ends after ": ".
        List<Class<? extends BingoObject<?>>> classes = Arrays.stream(BingoObject.getClasses())
                                                                .filter(clazz -> getValue().getOrDefault(clazz, 0) != 0)
                                                                .toList();

        for(int i = 0; i < classes.size(); i++)
        {
            // The separator goes before every name except the first, e.g. three enabled types give
            // "A, B, C".
            if(i != 0)
                text = text.b(IChatBaseComponent.b(", ").a(style -> style.a(EnumChatFormat.h)));

            text = text.b(BingoObject.getName(classes.get(i)).a(style -> style.a(EnumChatFormat.j)));
        }

        return text;
    }

    @Override
    public int getSlot()
    {
        return 42;
    }

    @Override
    public List<Triple<String, String, Boolean>> getDescriptionKeys()
    {
        return List.of(Triple.of("options.objectTypes.description.1", "Which Object Types should be used for the game", false),
                       Triple.of("options.objectTypes.description.2", "Left-click -> Cycle trough the types", true),
                       Triple.of("options.objectTypes.description.3", "Right-click -> Change the value", true));
    }

    @Override
    public void setValue(Map<Class<? extends BingoObject<?>>, Integer> classIntegerMap)
    {
        // The map goes into the shared settings map first. Each type is then written under
        // SimpleName.fullClassName, and the dots of that key create nested sections, which
        // deserialize walks back.
        map.put(this, classIntegerMap);

        Configuration.MyConfig config = new Configuration(Main.plugin.getDataFolder(), filePath).getConfig();
        classIntegerMap.keySet().forEach(key -> config.set(getClass().getSimpleName() + "." + key.getName(), classIntegerMap.get(key)));
    }

    @Override
    public Map<Class<? extends BingoObject<?>>, Integer> deserialize(Object value)
    {
        // Ignores the value argument and rebuilds the map from this class's section in the file; a
        // class that fails to load is skipped. The result is put straight into the shared settings
        // map, and the method returns null.
        Configuration.MyConfig config = new Configuration(Main.plugin.getDataFolder(), filePath).getConfig();
        ConfigurationSection section = config.getConfig().getConfigurationSection(getClass().getSimpleName());
        Map<Class<? extends BingoObject<?>>, Integer> typeValues = new HashMap<>();

        // A deep key walk visits every intermediate section too, e.g. "de", "de.prinevex", and so
        // on. Only the leaf holds an Integer, and its full path rebuilds the class name.
        for(String key : section.getKeys(true))
        {
            if(!(section.get(key) instanceof Integer))
                continue;

            try
            {
                typeValues.put(Var.unsafeCast(Class.forName(key)), section.getInt(key));
            }
            catch(ClassNotFoundException ignore)
            {
            }
        }

        BingoSetting.map.put(this, typeValues);

        return null;
    }
}

/*
 * Sealed base for every game setting, with one registry and one value store shared by all of them.
 * The static initializer builds each permitted subclass once by reflection, registers it by class,
 * and loads any stored value from BingoSettings.yml into the shared map. getValue reads that map
 * and falls back to the default, while setValue writes both the map and the config under the
 * subclass's simple name. Values are stored through serialize and read back through deserialize.
 * Subclasses provide the icon, summary text, slot and description triples, and getDescription
 * turns the triples into lore lines.
 */
package de.prinevex.bingo.bingo.settings;

import de.prinevex.bingo.Main;
import de.prinevex.bingo.utils.eisutils.builder.ItemBuilder;
import de.prinevex.bingo.utils.eisutils.config.Configuration;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.EnumChatFormat;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.world.item.component.ItemLore;

import org.apache.commons.lang3.tuple.Triple;
import org.bukkit.craftbukkit.v1_21_R6.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract sealed class BingoSetting<T> permits AllowEnchantmentsSetting, AmountOfObjectsSetting, DamageSetting, DifficultySetting,
        EndSetting, KeepInventorySetting, ManageObjectsSetting, NetherSetting, ObjectTypesSetting, PVPSetting, PlayerPerTeamSetting,
        RandomizerSetting, SaturationSetting, ServerRestartSetting, TimeSetting
{
    /**
     * File name relative to the plugin's data folder; loading and saving both use it.
     */
    protected static final String filePath = "BingoSettings.yml";
    /**
     * Only values that were loaded or set have an entry here; a missing key makes getValue fall
     * back to the default.
     */
    protected static final HashMap<BingoSetting<?>, Object> map = new HashMap<>();
    /**
     * Registry holding exactly one instance per permitted subclass, filled only by the static
     * initializer.
     */
    private static final HashMap<Class<? extends BingoSetting<?>>, BingoSetting<?>> settings = new HashMap<>();

    static
    {
        for (Class<?> clazz : BingoSetting.class.getPermittedSubclasses())
        {
            try
            {
                // Takes the first declared constructor; each shown subclass declares just one,
                // with no arguments.
                BingoSetting<?> setting = (BingoSetting<?>) clazz.getDeclaredConstructors()[0].newInstance();
                settings.put((Class<? extends BingoSetting<?>>) clazz, setting);

                // A new Configuration object is created for every subclass in the loop.
                Configuration.MyConfig config = new Configuration(Main.plugin.getDataFolder(), filePath).getConfig();
                // The config key is the simple class name, for example "DamageSetting"; a setting
                // whose default is null is never loaded from the file.
                if (setting.getDefaultValue() != null && config.contains(setting.getClass().getSimpleName()))
                {
                    Object result = config.get(setting.getClass().getSimpleName());
                    // A null entry leaves the map untouched, so the default stays in effect.
                    if (result == null)
                        continue;
                    result = setting.deserialize(result);
                    // A null result from deserialize is skipped in the same way rather than
                    // stored.
                    if (result == null)
                        continue;
                    map.put(setting, result);
                }
            }
            catch (InstantiationException | IllegalAccessException | InvocationTargetException e)
            {
                // Any reflective failure is rethrown unchecked, which aborts initialization of the
                // class.
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends BingoSetting<?>> T getSetting(Class<T> clazz)
    {
        // Unchecked cast; a class with no registered instance yields null.
        return (T) settings.get(clazz);
    }

    public static BingoSetting<?>[] values()
    {
        // Builds a new array on each call, ordered by HashMap iteration rather than by slot.
        return settings.values().toArray(BingoSetting[]::new);
    }

    protected void handleBooleanSetting(BingoSetting<Boolean> setting, ItemStack itemStack)
    {
        // Reads the current value, negates it, and stores it through setValue, so the config is
        // updated too.
        setting.setValue(!setting.getValue());

        ItemMeta meta = itemStack.getItemMeta();
        meta.setEnchantmentGlintOverride(setting.getValue());

        // Works on a server-side copy so the lore can be handled as a list of components.
        net.minecraft.world.item.ItemStack stack = CraftItemStack.asNMSCopy(itemStack);
        List<IChatBaseComponent> list = stack.a(DataComponents.j).a();
        // Index 0 is overwritten with "Enabled" or "Disabled" to match the value just set, and the
        // remaining lines are kept.
        list.set(0, setting.getValue() ? IChatBaseComponent.b("Enabled").a(style -> style.a(EnumChatFormat.k).b(false)) : IChatBaseComponent.b("Disabled").a(style -> style.a(EnumChatFormat.m).b(false)));
        // The list is folded back into a single lore value, starting from ItemLore.a.
        stack.b(DataComponentMap.a().a(DataComponents.j, list.stream().reduce(ItemLore.a, ItemLore::a, (itemLore1, itemLore2) -> itemLore1)).a(DataComponents.t, setting.getValue()).a());
        // The meta is copied onto the caller's own ItemStack, so the object held by the click
        // event changes in place.
        itemStack.setItemMeta(CraftItemStack.asBukkitCopy(stack).getItemMeta());
    }

    public abstract T getDefaultValue();

    public abstract ItemBuilder getIcon();

    public abstract IChatBaseComponent getSettingsText();

    public abstract int getSlot();

    public abstract List<Triple<String, String, Boolean>> getDescriptionKeys();

    /**
     * Produces one component per description triple; with newLine true, one extra component is
     * placed first, so a two-triple description gives three lines.
     */
    protected IChatBaseComponent[] getDescription(boolean newLine)
    {
        Stream<IChatBaseComponent> stream = getDescriptionKeys().stream()
                .map(stringStringBooleanTriple -> IChatBaseComponent.a(stringStringBooleanTriple.getLeft(), stringStringBooleanTriple.getMiddle())
                        .a(style -> style
                                .a(EnumChatFormat.h)
                                .b(stringStringBooleanTriple.getRight())));

        if (newLine)
            stream = Stream.concat(Stream.of(IChatBaseComponent.i()), stream);

        return stream.toList().toArray(IChatBaseComponent[]::new);
    }

    public T getValue()
    {
        // Checks for the key rather than for null, so a setting that was never set or loaded
        // always reports its default.
        if (!map.containsKey(this))
            return getDefaultValue();

        return (T) map.get(this);
    }

    public void setValue(T value)
    {
        // The in-memory value is updated first, so getValue sees it right away.
        map.put(this, value);

        Configuration.MyConfig config = new Configuration(Main.plugin.getDataFolder(), filePath).getConfig();
        // Uses the same simple-name key that the static initializer reads.
        config.set(getClass().getSimpleName(), serialize(value));
    }

    public Object serialize(T value)
    {
        // Passes the value through unchanged; DifficultySetting overrides it to store the enum's
        // name.
        return value;
    }

    public T deserialize(Object object)
    {
        // Unchecked cast of the raw config value, used for types the config returns directly.
        return (T) object;
    }
}

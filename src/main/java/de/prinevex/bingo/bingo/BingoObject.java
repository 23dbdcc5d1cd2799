/*
 * Keeps a static registry of bingo goals of five kinds (items, biomes, advancements, structures
 * and entity types), each pairing a game value with a difficulty, and draws a random selection
 * from it. The base constructor adds every new goal except enchanted item variants to the shared
 * bingoObjects list, so loadBingoObjects fills the pool just by constructing goals it has not yet
 * seen. getAvailableObjects filters that pool by the current settings, and
 * calculateNewSelectedObjects draws a weighted random subset from the filtered pool into
 * selectedObjects, which getSelectedObjects hands out. SerializedBingoObject reduces a goal to a
 * string, a difficulty and a class, and rebuilds it through that class's string constructor, which
 * puts it back into the registry.
 */
package de.prinevex.bingo.bingo;

import de.prinevex.bingo.bingo.settings.AllowEnchantmentsSetting;
import de.prinevex.bingo.bingo.settings.AmountOfObjectsSetting;
import de.prinevex.bingo.bingo.settings.BingoSetting;
import de.prinevex.bingo.bingo.settings.DamageSetting;
import de.prinevex.bingo.bingo.settings.DifficultySetting;
import de.prinevex.bingo.bingo.settings.EndSetting;
import de.prinevex.bingo.bingo.settings.NetherSetting;
import de.prinevex.bingo.bingo.settings.ObjectTypesSetting;
import de.prinevex.bingo.bingo.settings.PVPSetting;
import de.prinevex.bingo.bingo.settings.RandomizerSetting;
import de.prinevex.bingo.manager.RandomizeManager;
import de.prinevex.bingo.utils.BingoData;
import de.prinevex.bingo.utils.BingoDifficulty;
import de.prinevex.bingo.utils.BingoUtils;
import de.prinevex.bingo.utils.eisutils.builder.ItemBuilder;
import de.prinevex.bingo.utils.eisutils.builder.StringBuilder;
import de.prinevex.bingo.utils.eisutils.inventory.ItemSerialization;
import de.prinevex.bingo.utils.eisutils.lists.AdvancementList;
import de.prinevex.bingo.utils.eisutils.lists.BiomeList;
import de.prinevex.bingo.utils.eisutils.lists.EntityList;
import de.prinevex.bingo.utils.eisutils.lists.ItemList;
import de.prinevex.bingo.utils.eisutils.lists.StructureList;

import java.io.Serial;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.EnumChatFormat;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.data.AtlasIds;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.IChatMutableComponent;
import net.minecraft.network.chat.contents.objects.AtlasSprite;
import net.minecraft.resources.MinecraftKey;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.MinecraftExperimental;
import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.advancement.Advancement;
import org.bukkit.block.Biome;
import org.bukkit.craftbukkit.v1_21_R6.advancement.CraftAdvancement;
import org.bukkit.craftbukkit.v1_21_R6.block.CraftBiome;
import org.bukkit.craftbukkit.v1_21_R6.inventory.CraftItemStack;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mob;
import org.bukkit.generator.structure.Structure;
import org.bukkit.generator.structure.StructureType;
import org.bukkit.inventory.ItemRarity;
import org.bukkit.inventory.ItemStack;

/**
 * The sealed type Bingo object.
 *
 * @param <T> the type parameter
 */
@SuppressWarnings("UnstableApiUsage")
public abstract sealed class BingoObject<T> implements Serializable
		permits BingoObject.BingoAdvancement, BingoObject.BingoBiome, BingoObject.BingoEntity, BingoObject.BingoItem, BingoObject.BingoStructure {

	@Serial private static final long serialVersionUID = 1L;

	/** The constant bingoObjects. */
	public static final List<BingoObject<?>> bingoObjects = new ArrayList<>();
	/**
	 * Null until calculateNewSelectedObjects has run once; each run replaces it with a new list.
	 */
	private static List<BingoObject<?>> selectedObjects;
	/** The Object. */
	protected final T object;
	/** The Bingo difficulty. */
	protected BingoDifficulty bingoDifficulty;

	/**
	 * Instantiates a new Bingo object.
	 *
	 * @param object          the object
	 * @param bingoDifficulty the bingo difficulty
	 */
	public BingoObject(T object, BingoDifficulty bingoDifficulty)
	{
		this.object = object;
		this.bingoDifficulty = bingoDifficulty;

		// The test is on the exact runtime class, so only EnchantedBingoItem stays out of the
		// pool; those variants are made per selection in calculateNewSelectedObjects and must not
		// become drawable goals themselves. Every other construction, including the string
		// constructors used by SerializedBingoObject.toBingoObject, lands in bingoObjects with no
		// duplicate check here.
		if(!getClass().equals(BingoItem.EnchantedBingoItem.class))
			bingoObjects.add(this);
	}

	/** Load bingo objects. */
	public static void loadBingoObjects()
	{
		// Keeps only survival-obtainable items whose material is not yet registered. The stream is
		// sequential and lazy, so each stack is filtered and then constructed before the next one
		// is tested, which means a second stack of the same material in ItemList is also skipped.
		ItemList.itemStacks.stream()
				.filter(itemStack -> !ItemList.notObtainableInSurvival.contains(itemStack.getType()))
				.filter(itemStack ->
						getBingoObjects(BingoItem.class).stream()
								.filter(itemStackBingoObject -> itemStackBingoObject != null && itemStackBingoObject.object != null)
								.noneMatch(bingoObject -> bingoObject.compare(itemStack)))
				.forEach(itemStack ->
				{
					BingoDifficulty difficulty;

					// Rarity sets the difficulty: COMMON gives EASY, UNCOMMON and RARE give
					// NORMAL, EPIC gives HARD; stacks without a rarity fall back to EASY.
					if(itemStack.getItemMeta().hasRarity())
						difficulty = switch(itemStack.getItemMeta().getRarity())
						{
							case COMMON        -> BingoDifficulty.EASY;
							case UNCOMMON, RARE -> BingoDifficulty.NORMAL;
							case EPIC          -> BingoDifficulty.HARD;
						};
					else
						difficulty = BingoDifficulty.EASY;

					// The instance is discarded on purpose; the base constructor has already added
					// it to bingoObjects.
					new BingoItem(itemStack, difficulty);
				});

		// For biomes, advancements, structures and entities the difficulty is picked the same way:
		// NORMAL when listed as Nether, else HARD when listed as End, else EASY. A value on both
		// lists gets NORMAL.
		BiomeList.biomeMap.keySet().stream()
				.filter(Objects::nonNull)
				.filter(biome -> getBingoObjects(BingoBiome.class).stream()
						.noneMatch(bingoObject -> bingoObject.compare(biome)))
				.forEach(biome -> new BingoBiome(biome,
						BiomeList.netherBiomes.contains(biome) ? BingoDifficulty.NORMAL : BiomeList.endBiomes.contains(biome) ? BingoDifficulty.HARD : BingoDifficulty.EASY));

		Bukkit.advancementIterator().forEachRemaining(advancement ->
		{
			// Goals without display data are dropped because asDisplay and getName of
			// BingoAdvancement read the icon, title and description from getDisplay().
			if(advancement.getDisplay() == null)
				return;

			if(((CraftAdvancement) advancement).getHandle().b().a())
				return;

			if(getBingoObjects(BingoAdvancement.class).stream().anyMatch(bingoObject -> bingoObject.compare(advancement)))
				return;

			new BingoAdvancement(advancement,
					AdvancementList.netherAdvancements.contains(advancement) ? BingoDifficulty.NORMAL : AdvancementList.endAdvancements.contains(advancement) ? BingoDifficulty.HARD : BingoDifficulty.EASY);
		});

		Registry.STRUCTURE.stream()
				.filter(structure -> getBingoObjects(BingoStructure.class).stream()
						.noneMatch(bingoObject -> bingoObject.compare(structure)))
				.forEach(structure -> new BingoStructure(structure,
						StructureList.netherStructures.contains(structure) ? BingoDifficulty.NORMAL : StructureList.endStructures.contains(structure) ? BingoDifficulty.HARD : BingoDifficulty.EASY));

		Arrays.stream(EntityType.values())
				.forEach(entityType ->
				{
					// An entity type becomes a goal only if it has an entity class, that class is
					// not marked experimental, it is not yet registered, it is none of the three
					// excluded types, and the class is a Mob; anything else is silently skipped.
					if(entityType.getEntityClass() == null)
						return;

					if(entityType.getEntityClass().isAnnotationPresent(MinecraftExperimental.class))
						return;

					if(getBingoObjects(BingoEntity.class).stream().anyMatch(bingoObject -> bingoObject.compare(entityType)))
						return;

					if(entityType == EntityType.ILLUSIONER || entityType == EntityType.GIANT || entityType == EntityType.ZOMBIE_HORSE)
						return;

					if(Mob.class.isAssignableFrom(entityType.getEntityClass()))
						new BingoEntity(entityType,
								EntityList.netherEntities.contains(entityType) ? BingoDifficulty.NORMAL : EntityList.endEntities.contains(entityType) ? BingoDifficulty.HARD : BingoDifficulty.EASY);
				});
	}

	/**
	 * Gets available objects.
	 *
	 * @return the available objects
	 */
	public static List<BingoObject<?>> getAvailableObjects()
	{
		// The filters run in this order: with Nether off, both Nether and End goals go, since End
		// goals need the Nether setting too; with End off, only End goals go; a goal kind whose
		// weight in ObjectTypesSetting is 0 or absent goes; and finally the goal's difficulty must
		// not come after the chosen difficulty in BingoDifficulty's declaration order.
		return bingoObjects.stream()
				.filter(bingoObject ->
				{
					if(!BingoSetting.getSetting(NetherSetting.class).getValue() && (bingoObject.isNetherObject() || bingoObject.isEndObject()))
						return false;

					if(!BingoSetting.getSetting(EndSetting.class).getValue() && bingoObject.isEndObject())
						return false;

					if(BingoSetting.getSetting(ObjectTypesSetting.class).getValue().getOrDefault(bingoObject.getClass(), 0) == 0)
						return false;

					return bingoObject.getDifficulty().ordinal() <= BingoSetting.getSetting(DifficultySetting.class).getValue().ordinal();
				})
				.toList();
	}

	/**
	 * Gets selected objects.
	 *
	 * @return the selected objects
	 */
	public static List<BingoObject<?>> getSelectedObjects()
	{
		// Returns the stored list itself, not a copy, and null before the first calculation.
		return selectedObjects;
	}

	/** Calculate new selected objects. */
	public static void calculateNewSelectedObjects()
	{
		// The randomizer forces HARD difficulty and enables End and Nether before
		// getAvailableObjects runs, so the pool it filters already reflects those forced values.
		if(BingoSetting.getSetting(RandomizerSetting.class).getValue())
		{
			BingoSetting.getSetting(DifficultySetting.class).setValue(BingoDifficulty.HARD);
			BingoSetting.getSetting(EndSetting.class).setValue(true);
			BingoSetting.getSetting(NetherSetting.class).setValue(true);
			RandomizeManager.createMapping();
		}

		final List<BingoObject<?>> availableObjects = getAvailableObjects();
		final ThreadLocalRandom rnd = ThreadLocalRandom.current();

		// Groups goals by exact runtime class so each kind can be given its own share of the
		// selection.
		Map<Class<?>, ArrayDeque<BingoObject<?>>> grouped = new HashMap<>();
		for(BingoObject<?> obj : availableObjects)
			grouped.computeIfAbsent(obj.getClass(), k -> new ArrayDeque<>()).add(obj);

		// shuffle each group once
		for(ArrayDeque<BingoObject<?>> q : grouped.values())
		{
			// ArrayDeque cannot be shuffled directly, so each group is copied to a list, shuffled
			// and written back; later poll calls then take goals in random order without repeats.
			List<BingoObject<?>> shuffled = new ArrayList<>(q);
			Collections.shuffle(shuffled, rnd);
			q.clear();
			q.addAll(shuffled);
		}

		int amount = BingoSetting.getSetting(AmountOfObjectsSetting.class).getValue();
		// Copies the weight map so the arithmetic below cannot alter the setting's own map.
		Map<Class<? extends BingoObject<?>>, Integer> weights = new HashMap<>(BingoSetting.getSetting(ObjectTypesSetting.class).getValue());

		int totalWeight = 0;
		for(int w : weights.values()) totalWeight += w;
		// Guards the division below against zero. When all weights are 0, getAvailableObjects has
		// already removed every goal, so grouped is empty and nothing is drawn.
		if(totalWeight == 0) totalWeight = 1;

		// reserve slots for each class
		List<BingoObject<?>> selected = new ArrayList<>(amount);
		for(Map.Entry<Class<?>, ArrayDeque<BingoObject<?>>> entry : grouped.entrySet())
		{
			int weight = weights.getOrDefault(entry.getKey(), 1);
			// The share rounds down. Example: weights item 3 and biome 1 give a total of 4; with
			// amount 25, items get 3*25/4 = 18 and biomes 1*25/4 = 6, so 24 slots are filled here
			// and one is left for the fill-up step.
			int pickCount = (weight * amount) / totalWeight;

			// Stops early when a group runs out, so a small group can yield fewer than its
			// pickCount.
			for(int i = 0; i < pickCount && !entry.getValue().isEmpty(); i++)
			{
				BingoObject<?> obj = entry.getValue().poll();

				// chance for enchanted item
				List<Enchantment> enchantments;
				// Only plain item goals qualify, only with enchantments allowed, only when the
				// item has at least one applicable enchantment, and then on a coin flip, so about
				// half of qualifying items become enchanted. Short-circuiting means enchantments
				// is assigned before the body reads it.
				if(obj instanceof BingoItem item
						&& BingoSetting.getSetting(AllowEnchantmentsSetting.class).getValue()
						&& !(enchantments = ItemList.getAvailableEnchantments(item.getObject().clone())).isEmpty()
						&& rnd.nextBoolean())
				{
					// Picks one applicable enchantment at random and applies it at level 1. The
					// clone leaves the registered base item unenchanted.
					Enchantment chosen = enchantments.get(rnd.nextInt(enchantments.size()));

					ItemStack enchanted = item.getObject().clone();
					enchanted.addUnsafeEnchantment(chosen, 1);

					// The variant keeps the base goal's difficulty and, by the check in the base
					// constructor, is not added to bingoObjects.
					selected.add(new BingoItem.EnchantedBingoItem(enchanted, obj.getDifficulty()));
				} else
					selected.add(obj);
			}
		}

		// fill up if rounding down caused a shortage
		if(selected.size() < amount)
		{
			// Fill-up picks a random non-empty group for each missing slot, with every group
			// equally likely whatever its weight. In the earlier example the one missing slot goes
			// to items or biomes with even odds. Goals added here never get the enchantment
			// chance.
			List<ArrayDeque<BingoObject<?>>> nonEmpty = new ArrayList<>();
			for(ArrayDeque<BingoObject<?>> q : grouped.values())
				if(!q.isEmpty()) nonEmpty.add(q);

			while(selected.size() < amount && !nonEmpty.isEmpty())
			{
				ArrayDeque<BingoObject<?>> q = nonEmpty.get(rnd.nextInt(nonEmpty.size()));
				BingoObject<?> obj = q.poll();
				if(obj != null) selected.add(obj);
				// The queue is removed once drained so the loop ends when every group is
				// exhausted, leaving fewer than amount goals if the pool was too small.
				if(q.isEmpty()) nonEmpty.remove(q);
			}
		}


		// Caps the selection at amount, keeping the first entries.
		if(selected.size() > amount)
			selected = new ArrayList<>(selected.subList(0, amount));

		// Goals were added group by group, so this final shuffle mixes the kinds before the list
		// is published.
		Collections.shuffle(selected, rnd);
		selectedObjects = selected;

		for(BingoObject<?> obj : selectedObjects)
		{
			// Turns on the settings a selected goal needs: PVP for a PLAYER kill goal and damage
			// for the totem of undying advancement. loadBingoObjects only registers Mob types, so
			// a PLAYER goal comes from another source, such as the string constructor.
			if(obj.getObject() == EntityType.PLAYER)
				BingoSetting.getSetting(PVPSetting.class).setValue(true);
			if(obj instanceof BingoAdvancement adv && "adventure/totem_of_undying".equals(adv.getObject().getKey().getKey()))
				BingoSetting.getSetting(DamageSetting.class).setValue(true);
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if(obj instanceof BingoObject<?> bingoObject)
		{
			// The argument must be of this goal's class or a subclass, so equality is one-way: a
			// BingoItem can equal an EnchantedBingoItem of the same material, but the enchanted
			// goal never equals a plain BingoItem.
			if(!this.getClass().isAssignableFrom(obj.getClass()))
				return false;
			// The class check above ensures the other goal's object has this class's T type, which
			// is what this unchecked cast relies on.
			return isSimilarObject((T) bingoObject.object);
		}

		return false;
	}

	/**
	 * Gets name.
	 *
	 * @param clazz the clazz
	 * @return the name
	 */
	public static IChatMutableComponent getName(Class<? extends BingoObject<?>> clazz)
	{
		// Reads the key and fallback from the class's BingoData annotation; the class must carry
		// that annotation, since getAnnotation returns null otherwise.
		return IChatBaseComponent.a(clazz.getAnnotation(BingoData.class).key(), clazz.getAnnotation(BingoData.class).fallback());
	}

	/**
	 * Gets icon.
	 *
	 * @param clazz the clazz
	 * @return the icon
	 */
	public static Material getIcon(Class<? extends BingoObject<?>> clazz)
	{
		return clazz.getAnnotation(BingoData.class).icon();
	}

	/**
	 * Get classes class [ ].
	 *
	 * @return the class [ ]
	 */
	@SuppressWarnings("unchecked")
	public static Class<? extends BingoObject<?>>[] getClasses()
	{
		// getPermittedSubclasses lists only direct permitted subclasses, so this returns the five
		// kinds named in the permits clause, without EnchantedBingoItem.
		return Arrays.stream(BingoObject.class.getPermittedSubclasses())
				.<Class<? extends BingoObject<?>>>map(aClass -> ((Class<? extends BingoObject<?>>) aClass))
				.toList()
				.toArray(new Class[0]);
	}

	/**
	 * Gets bingo objects.
	 *
	 * @param <T>   the type parameter
	 * @param clazz the clazz
	 * @return the bingo objects
	 */
	public static <T> List<BingoObject<T>> getBingoObjects(Class<? extends BingoObject<T>> clazz)
	{
		// Keeps goals whose runtime class is clazz or a supertype of it. With BingoItem.class this
		// yields the plain BingoItem goals; EnchantedBingoItem instances do not match, and are
		// never in the registry anyway.
		return bingoObjects.stream()
				.filter(bingoObject -> bingoObject.getClass().isAssignableFrom(clazz))
				.map(clazz::cast)
				.map(tBingoObject -> ((BingoObject<T>) tBingoObject))
				.filter(Objects::nonNull)
				.toList();
	}

	/**
	 * Is similar object boolean.
	 *
	 * @param object the object
	 * @return the boolean
	 */
	public abstract boolean isSimilarObject(T object);

	/**
	 * Gets found verb.
	 *
	 * @return the found verb
	 */
	public abstract IChatMutableComponent getFoundVerb();

	/**
	 * As display item stack.
	 *
	 * @return the item stack
	 */
	protected abstract ItemStack asDisplay();

	/**
	 * Gets name.
	 *
	 * @return the name
	 */
	public abstract IChatMutableComponent getName();

	/**
	 * Gets scoreboard icon.
	 *
	 * @return the scoreboard icon
	 */
	public abstract IChatMutableComponent getScoreboardIcon();

	/**
	 * Is nether object boolean.
	 *
	 * @return the boolean
	 */
	public abstract boolean isNetherObject();

	/**
	 * Is end object boolean.
	 *
	 * @return the boolean
	 */
	public abstract boolean isEndObject();

	/**
	 * Used by loadBingoObjects to detect goals that are already registered.
	 */
	abstract boolean compare(T object);

	/**
	 * As display icon item stack.
	 *
	 * @return the item stack
	 */
	public ItemStack asDisplayIcon()
	{
		// Nether goals get EPIC, End goals UNCOMMON, all others COMMON; Nether is tested first, so
		// a goal on both lists shows as EPIC.
		ItemRarity itemRarity = isNetherObject() ? ItemRarity.EPIC : isEndObject() ? ItemRarity.UNCOMMON : ItemRarity.COMMON;
		// Clones the display stack so ItemBuilder works on a copy of what asDisplay returned.
		return new ItemBuilder(asDisplay().clone()).setRarity(itemRarity).build();
	}

	/**
	 * Serialize String.
	 *
	 * @return the string
	 */
	abstract String serialize();

	/**
	 * Gets difficulty.
	 *
	 * @return the difficulty
	 */
	public BingoDifficulty getDifficulty()
	{
		return bingoDifficulty;
	}

	/**
	 * Sets difficulty.
	 *
	 * @param bingoDifficulty the bingo difficulty
	 */
	public void setDifficulty(BingoDifficulty bingoDifficulty)
	{
		this.bingoDifficulty = bingoDifficulty;
	}

	/**
	 * Gets object.
	 *
	 * @return the object
	 */
	public T getObject()
	{
		return this.object;
	}

	/**
	 * Gets object class.
	 *
	 * @return the object class
	 */
	public Class<?> getObjectClass()
	{
		return this.object.getClass();
	}

	/**
	 * To serialized bingo object serialized bingo object.
	 *
	 * @return the serialized bingo object
	 */
	public SerializedBingoObject<T> toSerializedBingoObject()
	{
		// Captures the serialized string, difficulty and runtime class at the time of the call.
		return new SerializedBingoObject<>(this);
	}

	/**
	 * Has found boolean.
	 *
	 * @param bingoTeam the bingo team
	 * @return the boolean
	 */
	public boolean hasFound(BingoTeam bingoTeam)
	{
		// A goal counts as found once it is gone from the team's missing list. List.contains calls
		// this goal's equals on each entry, so the one-way class rule of equals applies.
		return !bingoTeam.getMissingBingoItems().contains(this);
	}

	/** The type Bingo item. */
	@BingoData(key = "bingo.object.item", fallback = "Item", icon = Material.DIAMOND)
	public static sealed class BingoItem extends BingoObject<ItemStack>
			permits BingoObject.BingoItem.EnchantedBingoItem {

		@Serial private static final long serialVersionUID = 1L;

		/**
		 * Instantiates a new Bingo item.
		 *
		 * @param object          the object
		 * @param bingoDifficulty the bingo difficulty
		 */
		public BingoItem(ItemStack object, BingoDifficulty bingoDifficulty)
		{
			super(object, bingoDifficulty);
		}

		/**
		 * Instantiates a new Bingo item.
		 *
		 * @param object          the object
		 * @param bingoDifficulty the bingo difficulty
		 */
		public BingoItem(String object, BingoDifficulty bingoDifficulty)
		{
			// Decodes a Base64 stack, the inverse of serialize, so SerializedBingoObject can
			// rebuild item goals.
			this(ItemSerialization.itemStackFromBase64(object), bingoDifficulty);
		}

		@Override
		public boolean isSimilarObject(ItemStack object)
		{
			// Compares material only, ignoring amount, name and enchantments, so any stack of that
			// material counts.
			return object.getType() == this.object.getType();
		}

		@Override
		public IChatMutableComponent getFoundVerb()
		{
			return IChatBaseComponent.b("collected");
		}

		@Override
		public ItemStack asDisplay()
		{
			// ItemBuilder gets a clone so clearing attributes never changes the registered stack.
			return new ItemBuilder(object.clone()).clearAttributes().build();
		}

		@Override
		public IChatMutableComponent getName()
		{
			// Uses the item's translation key, with a fallback built from the material's enum name
			// through the project's StringBuilder.
			return IChatBaseComponent.a(object.getTranslationKey(), new StringBuilder(object.getType().name()).toNormalCase().build());
		}

		@Override
		public IChatMutableComponent getScoreboardIcon()
		{
			return BingoUtils.getItemIcon(object.getType(), IChatBaseComponent.b("-").a(EnumChatFormat.i));
		}

		@Override
		public boolean isEndObject()
		{
			return ItemList.endItems.contains(object.getType());
		}

		@Override
		boolean compare(ItemStack object)
		{
			return object.getType() == this.object.getType();
		}

		@Override
		public boolean isNetherObject()
		{
			return ItemList.netherItems.contains(object.getType());
		}

		@Override
		String serialize()
		{
			return ItemSerialization.itemStackToBase64(object);
		}

		@Override
		public String toString()
		{
			return object.getType().name().toLowerCase();
		}

		/** The type Enchanted bingo item. */
		@BingoData(key = "bingo.object.enchantedItem", fallback = "Enchanted Item", icon = Material.ENCHANTED_BOOK)
		public static final class EnchantedBingoItem extends BingoItem {

			/**
			 * Instantiates a new Enchanted bingo item.
			 *
			 * @param object          the object
			 * @param bingoDifficulty the bingo difficulty
			 */
			public EnchantedBingoItem(ItemStack object, BingoDifficulty bingoDifficulty)
			{
				super(object, bingoDifficulty);
			}

			@Override
			public boolean isSimilarObject(ItemStack object)
			{
				// Also requires every enchantment on the goal stack to be present on the checked
				// stack; levels are not compared and extra enchantments are allowed. Example: a
				// goal with Sharpness accepts a sword with Sharpness V and Unbreaking, but not a
				// sword with only Unbreaking.
				return object.getType() == this.object.getType() && this.object.getEnchantments().keySet().stream().filter(object::containsEnchantment).count() == this.object.getEnchantments().size();
			}
		}
	}

	/** The type Bingo biome. */
	@BingoData(key = "bingo.object.biome", fallback = "Biome", icon = Material.GRASS_BLOCK)
	public static final class BingoBiome extends BingoObject<Biome> {

		@Serial private static final long serialVersionUID = 1L;

		/**
		 * Instantiates a new Bingo biome.
		 *
		 * @param object          the object
		 * @param bingoDifficulty the bingo difficulty
		 */
		public BingoBiome(Biome object, BingoDifficulty bingoDifficulty)
		{
			super(object, bingoDifficulty);
		}

		/**
		 * Instantiates a new Bingo biome.
		 *
		 * @param object          the object
		 * @param bingoDifficulty the bingo difficulty
		 * @throws NoSuchFieldException   the no such field exception
		 * @throws IllegalAccessException the illegal access exception
		 */
		public BingoBiome(String object, BingoDifficulty bingoDifficulty) throws NoSuchFieldException, IllegalAccessException
		{
			// Looks up a static field of Biome named by the upper-cased string, the inverse of
			// serialize below; get(null) works because the field is static, and an unknown name
			// throws NoSuchFieldException.
			super((Biome) Biome.class.getDeclaredField(object.toUpperCase()).get(null), bingoDifficulty);
		}

		@Override
		public boolean isSimilarObject(Biome object)
		{
			return this.object == object;
		}

		@Override
		public IChatMutableComponent getFoundVerb()
		{
			return IChatBaseComponent.b("discovered");
		}

		@Override
		public ItemStack asDisplay()
		{
			// Uses the biome's mapped material, or grass block when the biome has none. The
			// formatted getName() component is then attached to a server-level copy of the stack,
			// which is turned back into a Bukkit stack.
			ItemStack itemStack = new ItemBuilder(BiomeList.biomeMap.getOrDefault(object, Material.GRASS_BLOCK))
					.clearAttributes()
					.flags()
					.build();

			net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);

			nmsItemStack.b(DataComponentMap.a()
					.a(DataComponents.h, getName().a(EnumChatFormat.v))
					.a());

			return CraftItemStack.asBukkitCopy(nmsItemStack);
		}

		@Override
		public IChatMutableComponent getName()
		{
			// Builds the translation key from the key path, for example plains gives
			// biome.minecraft.plains, with a fallback taken from the biome's enum name.
			return IChatBaseComponent.a("biome.minecraft." + object.getKeyOrThrow().getKey(), new StringBuilder(((CraftBiome) object).name()).toNormalCase().build());
		}

		@Override
		public IChatMutableComponent getScoreboardIcon()
		{
			NamespacedKey key = object.getKeyOrNull();
			// A biome without a key gets the plain dash placeholder; otherwise the icon is the
			// sprite sb/biome/ followed by the lower-cased key path.
			return key == null ? IChatBaseComponent.b("-").a(EnumChatFormat.i) : IChatBaseComponent.a(new AtlasSprite(AtlasIds.g, MinecraftKey.b("sb/biome/" + key.getKey().toLowerCase()))).a(style -> style.b(EnumChatFormat.p.f()));
		}

		@Override
		public boolean isEndObject()
		{
			return BiomeList.endBiomes.contains(object);
		}

		@Override
		boolean compare(Biome object)
		{
			// Matches on key path alone, ignoring the namespace, and throws if either biome has no
			// key.
			return object.getKeyOrThrow().getKey().equals(this.object.getKeyOrThrow().getKey());
		}

		@Override
		public boolean isNetherObject()
		{
			return BiomeList.netherBiomes.contains(object);
		}

		@Override
		String serialize()
		{
			// Upper-cased so the string constructor's field lookup finds the matching constant.
			return ((CraftBiome) object).name().toUpperCase();
		}

		@Override
		public String toString()
		{
			return serialize();
		}
	}

	/** The type Bingo advancement. */
	@BingoData(key = "bingo.object.advancement", fallback = "Advancement", icon = Material.PAPER)
	public static final class BingoAdvancement extends BingoObject<Advancement> {

		@Serial private static final long serialVersionUID = 1L;

		/**
		 * Instantiates a new Bingo advancement.
		 *
		 * @param object          the object
		 * @param bingoDifficulty the bingo difficulty
		 */
		public BingoAdvancement(Advancement object, BingoDifficulty bingoDifficulty)
		{
			super(object, bingoDifficulty);
		}

		/**
		 * Instantiates a new Bingo advancement.
		 *
		 * @param object          the object
		 * @param bingoDifficulty the bingo difficulty
		 */
		public BingoAdvancement(String object, BingoDifficulty bingoDifficulty)
		{
			// Rebuilds from a key path in the minecraft namespace, the form produced by serialize.
			super(Bukkit.getAdvancement(NamespacedKey.minecraft(object)), bingoDifficulty);
		}

		@Override
		public boolean isSimilarObject(Advancement object)
		{
			// Compares full keys including namespace, whereas compare and the Nether and End
			// checks below compare only the key path.
			return this.object.getKey().equals(object.getKey());
		}

		@Override
		public IChatMutableComponent getFoundVerb()
		{
			return IChatBaseComponent.b("completed");
		}

		@Override
		public ItemStack asDisplay()
		{

			// The lore key swaps slashes for dots; for example story/mine_stone gives
			// advancements.story.mine_stone.description, with the display description as fallback.
			return new ItemBuilder(object.getDisplay().getIcon())
					.clearAttributes()
					.setName(getName().a(EnumChatFormat.v))
					.setLore(IChatBaseComponent.a("advancements." + object.getKey().getKey().replace("/", ".") + ".description", object.getDisplay().getDescription()))
					.flags()
					.build();
		}

		@Override
		public IChatMutableComponent getName()
		{
			return IChatBaseComponent.a("advancements." + object.getKey().getKey().replace("/", ".") + ".title", object.getDisplay().getTitle());
		}

		@Override
		public IChatMutableComponent getScoreboardIcon()
		{
			// Unlike the translation keys, the sprite path keeps the slashes of the advancement
			// key.
			MinecraftKey location = MinecraftKey.b("sb/advancement/" + object.getKey().getKey());
			return IChatBaseComponent.a(new AtlasSprite(AtlasIds.g, location)).a(style -> style.b(EnumChatFormat.p.f()));
		}

		@Override
		public boolean isEndObject()
		{
			// Matches by key path instead of list membership, so an equal key counts even if the
			// Advancement instance differs.
			return AdvancementList.endAdvancements.stream().anyMatch(advancement -> advancement.getKey().getKey().equals(this.object.getKey().getKey()));
		}

		@Override
		boolean compare(Advancement object)
		{
			return object.getKey().getKey().equals(this.object.getKey().getKey());
		}

		@Override
		public boolean isNetherObject()
		{
			return AdvancementList.netherAdvancements.stream().anyMatch(advancement -> advancement.getKey().getKey().equals(this.object.getKey().getKey()));
		}

		@Override
		String serialize()
		{
			return object.getKey().getKey();
		}

		@Override
		public String toString()
		{
			return serialize();
		}
	}

	/** The type Bingo entity. */
	@BingoData(key = "bingo.object.entity", fallback = "Entity", icon = Material.ZOMBIE_HEAD)
	public static final class BingoEntity extends BingoObject<EntityType> {

		@Serial private static final long serialVersionUID = 1L;

		/**
		 * Instantiates a new Bingo entity.
		 *
		 * @param object          the object
		 * @param bingoDifficulty the bingo difficulty
		 */
		public BingoEntity(EntityType object, BingoDifficulty bingoDifficulty)
		{
			super(object, bingoDifficulty);
		}

		/**
		 * Instantiates a new Bingo entity.
		 *
		 * @param object          the object
		 * @param bingoDifficulty the bingo difficulty
		 */
		public BingoEntity(String object, BingoDifficulty bingoDifficulty)
		{
			// Expects an EntityType constant name as written by serialize; an unknown name throws
			// IllegalArgumentException.
			super(EntityType.valueOf(object), bingoDifficulty);
		}

		@Override
		public boolean isSimilarObject(EntityType object)
		{
			return this.object == object;
		}

		@Override
		public IChatMutableComponent getFoundVerb()
		{
			return IChatBaseComponent.b("killed");
		}

		@Override
		public ItemStack asDisplay()
		{
			// Same pattern as the biome display: the formatted name is attached on a server-level
			// copy.
			ItemStack itemStack = new ItemBuilder(getMaterial()).clearAttributes()
					.flags()
					.build();

			net.minecraft.world.item.ItemStack nmsItemStack = CraftItemStack.asNMSCopy(itemStack);

			nmsItemStack.b(DataComponentMap.a()
					.a(DataComponents.h, getName().a(EnumChatFormat.v))
					.a());

			return CraftItemStack.asBukkitCopy(nmsItemStack);
		}

		private Material getMaterial()
		{
			// PLAYER and ARMOR_STAND get fixed materials; every other type maps to its spawn egg,
			// for example ZOMBIE to ZOMBIE_SPAWN_EGG. Material.valueOf throws
			// IllegalArgumentException when no such egg exists.
			return switch(object)
			{
				case PLAYER      -> Material.PLAYER_HEAD;
				case ARMOR_STAND -> Material.ARMOR_STAND;
				default          -> Material.valueOf(object.name() + "_SPAWN_EGG");
			};
		}

		@Override
		public IChatMutableComponent getName()
		{
			// Uses the entity type's translation key, with a fallback built from its enum name.
			return IChatBaseComponent.a(object.getTranslationKey(), new StringBuilder(object.name()).toNormalCase().build());
		}

		@Override
		public IChatMutableComponent getScoreboardIcon()
		{
			return BingoUtils.getEntityIcon(object, IChatBaseComponent.b("-").a(EnumChatFormat.i));
		}

		@Override
		public boolean isEndObject()
		{
			return EntityList.endEntities.contains(object);
		}

		@Override
		boolean compare(EntityType object)
		{
			return object == this.object;
		}

		@Override
		public boolean isNetherObject()
		{
			return EntityList.netherEntities.contains(object);
		}

		@Override
		String serialize()
		{
			return object.name();
		}

		@Override
		public String toString()
		{
			return serialize();
		}
	}

	/** The type Bingo structure. */
	@BingoData(key = "bingo.object.structure", fallback = "Structure", icon = Material.STRUCTURE_BLOCK)
	public static final class BingoStructure extends BingoObject<Structure> {

		@Serial private static final long serialVersionUID = 1L;

		/**
		 * Instantiates a new Bingo structure.
		 *
		 * @param object          the object
		 * @param bingoDifficulty the bingo difficulty
		 */
		public BingoStructure(Structure object, BingoDifficulty bingoDifficulty)
		{
			super(object, bingoDifficulty);
		}

		/**
		 * Instantiates a new Bingo structure.
		 *
		 * @param object          the object
		 * @param bingoDifficulty the bingo difficulty
		 */
		public BingoStructure(String object, BingoDifficulty bingoDifficulty)
		{
			// Rebuilds from a key path in the minecraft namespace, the form produced by serialize.
			super(Registry.STRUCTURE.get(NamespacedKey.minecraft(object)), bingoDifficulty);
		}

		@Override
		public boolean isSimilarObject(Structure object)
		{
			return this.object.equals(object);
		}

		@Override
		public IChatMutableComponent getFoundVerb()
		{
			return IChatBaseComponent.b("found");
		}

		@Override
		public ItemStack asDisplay()
		{
			// Strongholds always show an ender eye; other structures use their mapped material, or
			// a structure block when none is mapped.
			return new ItemBuilder(object.getStructureType() == StructureType.STRONGHOLD ? Material.ENDER_EYE : StructureList.structureMap.getOrDefault(object, Material.STRUCTURE_BLOCK))
					.setName(IChatBaseComponent.b(new StringBuilder(object.getKeyOrThrow().getKey()).toNormalCase().build()).a(EnumChatFormat.v))
					.clearAttributes()
					.flags()
					.build();
		}

		@Override
		public IChatMutableComponent getName()
		{
			return IChatBaseComponent.b(new StringBuilder(object.getKeyOrThrow().getKey()).toNormalCase().build());
		}

		@Override
		public IChatMutableComponent getScoreboardIcon()
		{
			NamespacedKey key = object.getKeyOrNull();
			// A structure without a key gets the dash placeholder; otherwise the icon is the
			// sprite sb/structure/ followed by the lower-cased key path.
			return key == null ? IChatBaseComponent.b("-").a(EnumChatFormat.i) : IChatBaseComponent.a(new AtlasSprite(AtlasIds.g, MinecraftKey.b("sb/structure/" + key.getKey().toLowerCase()))).a(style -> style.b(EnumChatFormat.p.f()));
		}

		@Override
		public boolean isEndObject()
		{
			// Both End and Nether checks match by key path so structures from different lookups
			// still compare equal.
			return StructureList.endStructures.stream().anyMatch(structure -> structure.getKeyOrThrow().getKey().equals(this.object.getKeyOrThrow().getKey()));
		}

		@Override
		boolean compare(Structure object)
		{
			return object.getKeyOrThrow().getKey().equals(this.object.getKeyOrThrow().getKey());
		}

		@Override
		public boolean isNetherObject()
		{
			return StructureList.netherStructures.stream().anyMatch(structure -> structure.getKeyOrThrow().getKey().equals(this.object.getKeyOrThrow().getKey()));
		}

		@Override
		String serialize()
		{
			return object.getKeyOrThrow().getKey();
		}

		@Override
		public String toString()
		{
			return serialize();
		}
	}

	/**
	 * The type Serialized bingo object.
	 *
	 * @param <T> the type parameter
	 */
	public static class SerializedBingoObject<T> implements Serializable {
		/**
		 * Holds the string form from serialize: Base64 for items, upper-cased name for biomes, key
		 * path for advancements and structures, enum name for entities.
		 */
		private final String object;
		private final BingoDifficulty difficulty;
		/**
		 * The exact runtime class; toBingoObject uses it to pick the matching string constructor.
		 */
		private final Class<BingoObject<T>> clazz;

		/**
		 * Private, so instances come only from toSerializedBingoObject.
		 */
		private SerializedBingoObject(BingoObject<T> toSerialize)
		{
			this.object = toSerialize.serialize();
			this.difficulty = toSerialize.getDifficulty();
			//noinspection unchecked
			this.clazz = (Class<BingoObject<T>>) toSerialize.getClass();
		}

		/**
		 * To bingo object.
		 *
		 * @throws NoSuchMethodException     the no such method exception
		 * @throws InvocationTargetException the invocation target exception
		 * @throws InstantiationException    the instantiation exception
		 * @throws IllegalAccessException    the illegal access exception
		 */
		public void toBingoObject() throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException
		{
			// Calls the stored class's public (String, BingoDifficulty) constructor. The new goal
			// is not returned; its only effect is being added to bingoObjects by the base
			// constructor, with no check for an existing equal goal.
			clazz.getConstructor(String.class, BingoDifficulty.class).newInstance(object, difficulty);
		}

	}
}

package de.prinevex.bingo.utils.eisutils.builder;

import com.mojang.datafixers.util.Pair;

import de.prinevex.bingo.Main;
import de.prinevex.bingo.utils.eisutils.inventory.InventorySaver;
import de.prinevex.bingo.utils.eisutils.inventory.ScrollInventoryHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.EnumChatFormat;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.IChatMutableComponent;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * Creates and manages scrollable inventories with optional hotbar items
 *
 */
public class ScrollInventory implements Listener
{
	private final IChatMutableComponent nextText = IChatBaseComponent.b("Next Page").a(EnumChatFormat.o);
	private final IChatMutableComponent backText = IChatBaseComponent.b("Previous Page").a(EnumChatFormat.o);
	private InventoryHolder inventoryHolder;
	private int page;
	private IChatMutableComponent title;
	private List<ItemStack> items;
	private boolean showPage;
	private Hotbar[] hotbars;
	private Pair<String, Consumer<InventoryClickEvent>> arrowBackEvent;

	/**
	 * Creates an empty ScrollInventory: no parent menu, an empty title, no items and no hotbars
	 */
	public ScrollInventory(Plugin plugin)
	{
		this.inventoryHolder = new ScrollInventoryHolder<>(null, this);
		this.title = IChatBaseComponent.i();
		this.items = new ArrayList<>();
		this.hotbars = new Hotbar[0];
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * Creates a new ScrollInventory with custom configuration
	 *
	 * @param inventoryHolder Reference to the parent menu
	 * @param name            Name of the scroll menu
	 * @param items           List of items to display in the scrollable area
	 * @param showPage        Whether to display the current page number in the title
	 * @param hotbars         Optional hotbar items to display below the scrollable area
	 */
	public ScrollInventory(InventoryHolder inventoryHolder, IChatMutableComponent name, List<ItemStack> items, boolean showPage, Hotbar... hotbars)
	{
		// A null parent still gets a ScrollInventoryHolder, so inventoryHolder is never null after
		// this constructor.
		this.inventoryHolder = inventoryHolder == null ? new ScrollInventoryHolder<>(null, this) : new ScrollInventoryHolder<>(
				inventoryHolder, this);
		this.title = name;
		// The list is copied, so later changes to the caller's list do not show here.
		this.items = new ArrayList<>(items);
		this.showPage = showPage;
		this.hotbars = hotbars;

		Bukkit.getPluginManager().registerEvents(this, Main.plugin);
	}

	/**
	 * Sets a custom event handler for the back button on the first page
	 *
	 * @param typeName Name of the back button type
	 * @param event    Consumer to handle the back button click event
	 * @return This ScrollInventory instance
	 */
	public ScrollInventory setArrowBackEvent(String typeName, Consumer<InventoryClickEvent> event)
	{
		this.arrowBackEvent = new Pair<>(typeName, event);
		return this;
	}

	/**
	 * Replaces a hotbar item at a specific slot
	 *
	 * @param slot   Slot to replace
	 * @param hotbar New hotbar item configuration
	 */
	public void replaceHotbar(int slot, Hotbar hotbar)
	{
		for(int i = 0; i < hotbars.length; i++)
		{
			if(hotbars[i] != null && hotbars[i].slot == slot)
			{
				hotbars[i] = hotbar;
				break;
			}
		}
	}

	/**
	 * Generates an InventoryBuilder for a specific page
	 *
	 * @param page Page number to generate (1-based)
	 * @return Configured InventoryBuilder for the specified page
	 */
	public InventoryBuilder getInventory(int page)
	{
		// this.page must be set before the title is built. getTitle reads it, which is why the
		// click handlers call getInventory before getTitle in the same expression.
		this.page = page;

		// A page past the last item steps back recursively until it has items. With 90 items, page
		// 3 starts at index 90, is empty, and page 2 is built instead. Page 1 is never empty, so
		// the recursion stops there.
		if(isEmpty())
		{
			page--;
			return getInventory(page);
		}

		InventoryBuilder inventory;

		if(showPage)
			inventory = new InventoryBuilder(inventoryHolder, 54, title.getString() + " [" + page + "]");
		else
			inventory = new InventoryBuilder(inventoryHolder, 54, title.getString());

		// From here page holds an item index. Each page shows 45 items above a 9-slot bottom row,
		// so page 2 starts at index 45.
		page = (page - 1) * 45;

		for(int slot = 0; slot < inventory.getSize() - 9 && page != items.size() && !items.isEmpty(); slot++, page++)
			inventory.setItem(slot, items.get(page));

		// finalPage keeps this page's number for the click handlers, since this.page changes
		// whenever another page is built.
		int finalPage = this.page;

		// After the loop, page is the index after the last shown item, and a next arrow appears
		// only if items remain. With exactly 45 items, page 1 shows no next arrow.
		if(page != items.size())
			inventory.setArrowRight(nextText, "scroll-next-" + title.getString() + "-" + page,
					event -> getInventory(finalPage + 1).openAsNMS(event.getWhoClicked(), getTitle()));

		// A custom back handler replaces the default only on page 1. On later pages the back arrow
		// always goes to the previous page.
		if(arrowBackEvent != null && this.page == 1)
			inventory.setArrowLeft(backText, arrowBackEvent.getFirst(), arrowBackEvent.getSecond());
		else
			inventory.setArrowLeft(backText, "scroll-back-" + title.getString() + "-" + page, event ->
			{
				if(finalPage == 1)
				{
					// On page 1 the default back arrow reopens the saved view at index 1 if one
					// exists, and otherwise closes the inventory.
					if(InventorySaver.isInventoryView(event.getWhoClicked(), 1))
						event.getWhoClicked().openInventory(InventorySaver.getInventoryView(event.getWhoClicked(), 1).getTopInventory());
					else
						event.getWhoClicked().closeInventory();
				}
				else
					getInventory(finalPage - 1).openAsNMS(event.getWhoClicked(), getTitle());
			});

		for(Hotbar hotbar : hotbars)
		{
			if(hotbar != null)
				inventory.setItem(46 + hotbar.getSlot(), hotbar.getItem());
		}

		return inventory.normal();
	}

	/**
	 * Returns whether page numbers are displayed in the inventory title
	 *
	 * @return true if page numbers are shown, false otherwise
	 */
	public boolean isShowPage()
	{
		return showPage;
	}

	/**
	 * Sets the list of items to be displayed in the scrollable inventory
	 *
	 * @param items New list of ItemStacks to display
	 * @return This ScrollInventory instance for method chaining
	 */
	public ScrollInventory setItems(List<ItemStack> items)
	{
		this.items = new ArrayList<>(items);
		return this;
	}

	/**
	 * Replaces occurrences of an item in the inventory with another item
	 *
	 * @param item_old Item to replace
	 * @param item_new Replacement item
	 */
	public void replaceSimple(ItemStack item_old, ItemStack item_new)
	{
		// Each matching item is replaced at the index of the first element in the list equal to
		// it.
		items.stream().filter(item -> item.isSimilar(item_old)).forEach(item -> items.set(items.indexOf(item), item_new));
	}

	/**
	 * Returns the inventory title, including page number if enabled
	 *
	 * @return Styled inventory title with page number if applicable
	 */
	public IChatBaseComponent getTitle()
	{
		if(isShowPage())
			return title.f().b(IChatBaseComponent.b(" [" + page + "]"));
		else
			return title;
	}

	/**
	 * Returns the current page number
	 *
	 * @return Current page number (1-based)
	 */
	public int getPage()
	{
		return page;
	}

	/**
	 * Checks if the current page is empty
	 *
	 * @return true if the current page has no items, false otherwise
	 */
	public boolean isEmpty()
	{
		// Page 1 always counts as non-empty, even with no items. A later page is empty when its
		// first index, (page - 1) * 45, is at or past the end of the list.
		return !(page == 1 || !((page - 1) * 45 >= items.size()));
	}

	/**
	 * Generates and returns the first page of the inventory
	 *
	 * @return Inventory for the first page
	 */
	public Inventory start()
	{
		return getInventory(1).build();
	}

	public record Hotbar(int slot, ItemStack item)
	{

		public ItemStack getItem()
		{
			return item;
		}

		public int getSlot()
		{
			return slot;
		}
	}
}

// Stand-in for the server host: RecipeChoice (the items one recipe slot accepts), written from the plug-in's calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Material;

public interface RecipeChoice {
    /** A stack of the first accepted choice, standing for the whole slot. */
    @Deprecated
    ItemStack getItemStack();

    /** Accepts any of the listed materials. */
    final class MaterialChoice implements RecipeChoice {
        private final List<Material> choices;

        public MaterialChoice(Material... choices) {
            this(List.of(choices));
        }

        public MaterialChoice(List<Material> choices) {
            if (choices.isEmpty()) throw new IllegalArgumentException("no choices");
            this.choices = List.copyOf(choices);
        }

        public List<Material> getChoices() {
            return new ArrayList<>(choices);
        }

        @Override
        @Deprecated
        public ItemStack getItemStack() {
            return new ItemStack(choices.get(0));
        }
    }

    /** Accepts stacks similar to one of the listed ones. */
    final class ExactChoice implements RecipeChoice {
        private final List<ItemStack> choices;

        public ExactChoice(ItemStack... choices) {
            this(List.of(choices));
        }

        public ExactChoice(List<ItemStack> choices) {
            if (choices.isEmpty()) throw new IllegalArgumentException("no choices");
            this.choices = new ArrayList<>();
            for (ItemStack choice : choices) this.choices.add(choice.clone());
        }

        public List<ItemStack> getChoices() {
            List<ItemStack> copy = new ArrayList<>();
            for (ItemStack choice : choices) copy.add(choice.clone());
            return copy;
        }

        @Override
        @Deprecated
        public ItemStack getItemStack() {
            return choices.get(0).clone();
        }
    }
}

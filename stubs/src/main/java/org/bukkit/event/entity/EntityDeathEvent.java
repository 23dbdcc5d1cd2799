// Stand-in for the server host: a living entity died, written from the plug-in's calls.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.damage.DamageSource;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent extends EntityEvent
{
    private final DamageSource damageSource;
    private final List<ItemStack> drops;
    private int dropExp;

    public EntityDeathEvent(LivingEntity entity, DamageSource damageSource, List<ItemStack> drops, int droppedExp)
    {
        super(entity);
        this.damageSource = damageSource;
        this.drops = drops;
        this.dropExp = droppedExp;
    }

    /** The killer, if any, is what getEntity().getKiller() reports. */
    public EntityDeathEvent(LivingEntity entity, List<ItemStack> drops, int droppedExp)
    {
        this(entity, EntityDamageEvent.source(null, null), drops, droppedExp);
    }

    @Override
    public LivingEntity getEntity()
    {
        return (LivingEntity) entity;
    }

    public DamageSource getDamageSource()
    {
        return damageSource;
    }

    public List<ItemStack> getDrops()
    {
        return drops;
    }

    public int getDroppedExp()
    {
        return dropExp;
    }

    public void setDroppedExp(int exp)
    {
        this.dropExp = exp;
    }
}

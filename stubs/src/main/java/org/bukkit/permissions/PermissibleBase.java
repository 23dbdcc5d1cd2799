// Stand-in for the server host: the permission holder players delegate to, written from the plug-in's calls.
package org.bukkit.permissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

/**
 * A permission is what the attachments set (a later attachment wins over an earlier one);
 * a permission no attachment sets is granted to operators only.
 */
public class PermissibleBase implements Permissible
{
    private final ServerOperator opable;
    private final List<PermissionAttachment> attachments = new ArrayList<>();
    private final Map<String, Boolean> effective = new HashMap<>();

    public PermissibleBase(ServerOperator opable)
    {
        this.opable = opable;
    }

    @Override
    public boolean isOp()
    {
        return opable != null && opable.isOp();
    }

    @Override
    public void setOp(boolean value)
    {
        if (opable == null)
            throw new UnsupportedOperationException("Cannot change op value as no ServerOperator is set");
        opable.setOp(value);
    }

    @Override
    public boolean isPermissionSet(String name)
    {
        return effective.containsKey(name.toLowerCase());
    }

    @Override
    public boolean hasPermission(String name)
    {
        Boolean value = effective.get(name.toLowerCase());
        return value != null ? value : isOp();
    }

    @Override
    public PermissionAttachment addAttachment(Plugin plugin)
    {
        if (plugin == null || !plugin.isEnabled())
            throw new IllegalArgumentException("Plugin " + plugin + " is disabled");
        PermissionAttachment attachment = new PermissionAttachment(plugin, this);
        attachments.add(attachment);
        recalculatePermissions();
        return attachment;
    }

    @Override
    public PermissionAttachment addAttachment(Plugin plugin, String name, boolean value)
    {
        PermissionAttachment attachment = addAttachment(plugin);
        attachment.setPermission(name, value);
        return attachment;
    }

    @Override
    public void removeAttachment(PermissionAttachment attachment)
    {
        if (!attachments.remove(attachment))
            throw new IllegalArgumentException("Given attachment is not part of Permissible object " + this);
        recalculatePermissions();
    }

    @Override
    public void recalculatePermissions()
    {
        effective.clear();
        attachments.forEach(attachment -> effective.putAll(attachment.getPermissions()));
    }
}

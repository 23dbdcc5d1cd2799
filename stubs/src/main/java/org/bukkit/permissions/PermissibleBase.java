// Stand-in for the server host: the permission holder players delegate to, written from the plug-in's calls.
package org.bukkit.permissions;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * A permission is what the attachments set (a later attachment wins over an earlier one);
 * a permission no attachment sets is granted to operators only. Permissions are looked up
 * when asked for, so recalculating has nothing to do.
 */
public class PermissibleBase implements Permissible
{
    private final ServerOperator opable;
    private final List<PermissionAttachment> attachments = new ArrayList<>();

    public PermissibleBase(ServerOperator opable)
    {
        this.opable = opable;
    }

    @Override
    public boolean isOp()
    {
        return opable.isOp();
    }

    @Override
    public boolean hasPermission(String name)
    {
        for (PermissionAttachment attachment : attachments.reversed())
        {
            Boolean value = attachment.permissions.get(name.toLowerCase());
            if (value != null)
                return value;
        }
        return isOp();
    }

    @Override
    public PermissionAttachment addAttachment(Plugin plugin, String name, boolean value)
    {
        PermissionAttachment attachment = new PermissionAttachment();
        attachment.permissions.put(name.toLowerCase(), value);
        attachments.add(attachment);
        return attachment;
    }

    @Override
    public void recalculatePermissions()
    {
    }
}

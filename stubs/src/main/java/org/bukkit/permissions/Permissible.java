// Stand-in for the server host: something that holds permissions, written from the plug-in's calls.
package org.bukkit.permissions;

import org.bukkit.plugin.Plugin;

public interface Permissible extends ServerOperator
{
    boolean hasPermission(String name);

    PermissionAttachment addAttachment(Plugin plugin, String name, boolean value);

    void recalculatePermissions();
}

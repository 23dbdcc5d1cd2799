// Stand-in for the server host: permissions a plug-in sets on one permissible, written from the plug-in's calls.
package org.bukkit.permissions;

import java.util.HashMap;
import java.util.Map;

public class PermissionAttachment
{
    final Map<String, Boolean> permissions = new HashMap<>();
}

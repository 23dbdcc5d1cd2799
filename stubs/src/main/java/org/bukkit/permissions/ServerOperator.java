// Stand-in for the server host: something that can be a server operator, written from the plug-in's calls.
package org.bukkit.permissions;

public interface ServerOperator
{
    boolean isOp();
}

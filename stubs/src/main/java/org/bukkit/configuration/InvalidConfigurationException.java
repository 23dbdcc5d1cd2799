// Stand-in for the server host: text that is no valid configuration, written from the plug-in's calls.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception
{
    public InvalidConfigurationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}

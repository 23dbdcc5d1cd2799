// Stand-in for CommandAPI: an argument that takes the rest of the command line, written from the plug-in's calls.
package de.prinevex.bingo.libs.commandapi.arguments;

public class GreedyStringArgument
{
    private final String nodeName;

    public GreedyStringArgument(String nodeName)
    {
        this.nodeName = nodeName;
    }

    public String getNodeName()
    {
        return nodeName;
    }
}

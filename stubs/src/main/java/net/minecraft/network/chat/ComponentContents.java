// Stand-in for the server host: the content of a chat component (literal text, translatable, sprite), written from the plug-in's calls.
package net.minecraft.network.chat;

public interface ComponentContents
{
    /** Plain text of this content alone (siblings not included). */
    String text();

    record Literal(String value) implements ComponentContents
    {
        @Override
        public String text()
        {
            return value;
        }
    }
}

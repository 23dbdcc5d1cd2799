// Stand-in for the server host: legacy chat colours and formats (constants in legacy code order 0-9, a-f, k-o, r), written from the plug-in's calls.
package net.minecraft;

public enum EnumChatFormat
{
    a('0', 0x000000), b('1', 0x0000AA), c('2', 0x00AA00), d('3', 0x00AAAA),
    e('4', 0xAA0000), f('5', 0xAA00AA), g('6', 0xFFAA00), h('7', 0xAAAAAA),
    i('8', 0x555555), j('9', 0x5555FF), k('a', 0x55FF55), l('b', 0x55FFFF),
    m('c', 0xFF5555), n('d', 0xFF55FF), o('e', 0xFFFF55), p('f', 0xFFFFFF),
    q('k', null), r('l', null), s('m', null), t('n', null), u('o', null), v('r', null);

    private final char code;
    private final Integer color;

    EnumChatFormat(char code, Integer color)
    {
        this.code = code;
        this.color = color;
    }

    /** The format with this legacy code character, or null. */
    public static EnumChatFormat a(char code)
    {
        char lower = Character.toLowerCase(code);
        for(EnumChatFormat format : values())
            if(format.code == lower)
                return format;
        return null;
    }

    /** The RGB value of a colour, null for formats and reset. */
    public Integer f()
    {
        return color;
    }

    @Override
    public String toString()
    {
        return "\u00a7" + code;
    }
}

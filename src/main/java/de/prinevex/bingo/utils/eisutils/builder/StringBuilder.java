/*
 * Holds a mutable string and rewrites an underscore-separated name as spaced title case, keeping
 * leading section-sign color codes untouched; callers chain toNormalCase and then read the result
 * with build.
 */
package de.prinevex.bingo.utils.eisutils.builder;

public class StringBuilder
{
    private String string;

    public StringBuilder(String string)
    {
        this.string = string;
    }

    public StringBuilder toNormalCase()
    {
        string = string.toLowerCase();

        // index of the first letter not preceded by a color code character
        int firstLetterIndex = 0;
        // Seeded with a non-section character so a letter at index zero counts; for "§airon" the
        // code letter is skipped, giving index 2.
        char before = '1';
        for (char c : string.toCharArray())
        {
            if(Character.isLetter(c) && before != '§')
                break;

            firstLetterIndex++;
            before = c;
        }

        for (int i = 0; i < string.length(); i++)
        {
            int index = string.indexOf("_");

            if (index >= string.length())
                continue;

            if (index <= 0)
                continue;

            // Each pass replaces the first underscore pair, so "diamond_sword" becomes "diamond
            // Sword".
            string =  string.replaceAll(string.substring(index, index + 2), " " + string.substring(index + 1, index + 2).toUpperCase());
        }

        string =  string.substring(0, firstLetterIndex) + string.substring(firstLetterIndex, firstLetterIndex + 1).toUpperCase() + string.substring(firstLetterIndex + 1);
        return this;
    }

    public String build()
    {
        return string;
    }
}

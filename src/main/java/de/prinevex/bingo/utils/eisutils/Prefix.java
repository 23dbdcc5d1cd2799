/*
 * Holds one public static, non-final string that any code can read or reassign.
 */
package de.prinevex.bingo.utils.eisutils;

/**
 * @noinspection InstantiationOfUtilityClass
 */
public class Prefix
{
    /**
     * Starts as null until some code assigns it.
     */
    public static String SERVER;
}

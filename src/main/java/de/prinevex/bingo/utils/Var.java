package de.prinevex.bingo.utils;

/**
 * Small helpers for variables.
 */
public final class Var
{
    /**
     * Private constructor to prevent instantiation of the utility class.
     */
    private Var()
    {
    }

    /**
     * Casts a value to whatever type the caller expects, without any check. A wrong type only
     * fails later, with a ClassCastException where the value is used.
     *
     * @param object the value to cast
     * @param <T>    the expected type
     * @return the same value, typed as T
     */
    @SuppressWarnings("unchecked")
    public static <T> T unsafeCast(Object object)
    {
        return (T) object;
    }
}

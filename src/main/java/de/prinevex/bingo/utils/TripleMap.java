/*
 * Keeps a key-to-two-values map as an insertion-ordered list of triples with linear lookups. put
 * never replaces, so a duplicate key adds a second entry, but the getters return the earliest
 * match. There is no removal.
 */
package de.prinevex.bingo.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.commons.lang3.tuple.Triple;

public class TripleMap<A, B, C>
{
    private final List<Triple<A, B, C>> list = new ArrayList<>();

    public void put(A a, B b, C c)
    {
        list.add(Triple.of(a, b, c));
    }

    public Pair<B, C> get(A a)
    {
        // Compares with the stored key's equals, so keys must be non-null; a lookup with null
        // simply finds nothing.
        for (Triple<A, B, C> triple : list)
            if (triple.getLeft().equals(a))
                return Pair.of(triple.getMiddle(), triple.getRight());

        return null;
    }

    public B getFirstOrDefault(A a, B defaultB)
    {
        for (Triple<A, B, C> triple : list)
            if (triple.getLeft().equals(a))
                return triple.getMiddle();

        return defaultB;
    }

    public C getSecondOrDefault(A a, C defaultC)
    {
        for (Triple<A, B, C> triple : list)
            if (triple.getLeft().equals(a))
                return triple.getRight();

        return defaultC;
    }

    /**
     * True for any stored key, even when both values are null, since get still returns a Pair.
     */
    public boolean containsKey(A a)
    {
        return get(a) != null;
    }

    /**
     * Keys come in insertion order and duplicates appear once per put.
     */
    public Stream<A> getAllFirst()
    {
        return list.stream().map(Triple::getLeft);
    }
}

/*
 * A HashMap whose reads, writes and whole-map operations each lock on mutex, which is the map
 * itself, so outside code can also hold mutex to group several calls. putIfAbsent and
 * myComputeIfPresent keep their lookup and update under one lock hold. Because Java monitors are
 * reentrant, their inner get, put and remove calls do not block. Inherited members that are not
 * overridden, such as keySet, entrySet and values, take no lock.
 */
package com.dormelin.ppsplayer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MySynchronizedHashMap<K, V> extends HashMap<K, V> implements Serializable {
    private static final long serialVersionUID = 1978198479659022715L;

    // Object on which to synchronize
    public final Object mutex;

    public MySynchronizedHashMap() {
        // Every constructor points mutex at this, so the lock is the same one a synchronized
        // method would use.
        this.mutex = this;
    }

    public MySynchronizedHashMap(int initialCapacity) {
        super(initialCapacity);
        this.mutex = this;
    }

    public MySynchronizedHashMap(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
        this.mutex = this;
    }

    @Override
    public void clear() {
        synchronized (mutex) {
            super.clear();
        }
    }

    @Override
    public boolean containsKey(Object key) {
        synchronized (mutex) {
            return super.containsKey(key);
        }
    }

    @Override
    public boolean containsValue(Object value) {
        synchronized (mutex) {
            return super.containsValue(value);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Only this map's lock is held; o is read without taking its lock.
        synchronized (mutex) {
            return super.equals(o);
        }
    }

    @Override
    public V get(Object key) {
        synchronized (mutex) {
            return super.get(key);
        }
    }

    @Override
    public int hashCode() {
        synchronized (mutex) {
            return super.hashCode();
        }
    }

    @Override
    public boolean isEmpty() {
        synchronized (mutex) {
            return super.isEmpty();
        }
    }

    public V myComputeIfPresent(K key, BiFunction<? super K, ? super V, ? extends V> remappingFunction) {
        synchronized (mutex) {
            Objects.requireNonNull(remappingFunction);

            V oldValue;
            // A key mapped to null counts as absent, so the function is not called for it. E.g.
            // with 'a' mapped to 1 and (k, v) -> v + 1, 'a' becomes 2 and 2 is returned; a
            // function that returns null removes 'a'.
            if ((oldValue = get(key)) != null) {
                V newValue = remappingFunction.apply(key, oldValue);
                if (newValue != null) {
                    put(key, newValue);
                    return newValue;
                } else {
                    remove(key);
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    @Override
    public V put(K key, V value) {
        synchronized (mutex) {
            return super.put(key, value);
        }
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        synchronized (mutex) {
            super.putAll(m);
        }
    }

    @Override
    public V putIfAbsent(K key, V value) {
        synchronized (mutex) {
            // Returns the previous value, or null when absent; a key mapped to null is
            // overwritten, which matches the Map contract.
            V v = get(key);
            if (v == null) {
                v = put(key, value);
            }

            return v;
        }
    }

    @Override
    public V remove(Object key) {
        synchronized (mutex) {
            return super.remove(key);
        }
    }

    @Override
    public int size() {
        synchronized (mutex) {
            return super.size();
        }
    }

    @Override
    public String toString() {
        synchronized (mutex) {
            return super.toString();
        }
    }

    /**
     * Two-argument function type taken by myComputeIfPresent.
     */
    public interface BiFunction<T, U, R> {

        /**
         * Applies this function to the given arguments.
         *
         * @param t
         *            the first function argument
         * @param u
         *            the second function argument
         * @return the function result
         */
        R apply(T t, U u);
    }
}

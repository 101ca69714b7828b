/*
 * Builds readable toString text and compares objects while tolerating null. toStringHelper wraps
 * an instance, add appends name=value entries in call order, and toString joins them as
 * SimpleName{a=1, b=2}. equal treats two nulls as equal.
 */
package com.coloros.ocs.base.util;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ObjectHelper {
    public static final class ToStringHelper {
        private Object instance;
        private List<String> values;

        /**
         * Rejects a null instance up front, because toString later reads its class.
         */
        public ToStringHelper(Object object) {
            Objects.requireNonNull(object, "null reference");
            this.instance = object;
            this.values = new ArrayList<>();
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder(100);
            stringBuilder.append(this.instance.getClass().getSimpleName());
            stringBuilder.append('{');
            int size = this.values.size();
            for (int i = 0; i < size; i++) {
                stringBuilder.append(this.values.get(i));
                // A separator goes only between entries, so entries a=1 and b=x give Foo{a=1,
                // b=x}, and no entries give Foo{}.
                if (i < size - 1) {
                    stringBuilder.append(", ");
                }
            }
            stringBuilder.append('}');
            return stringBuilder.toString();
        }

        public final ToStringHelper add(String name, Object value) {
            // The concatenated string is never null, and a null value shows as the text null.
            // Entries keep insertion order, and duplicate names are kept.
            this.values.add(Preconditions.checkNotNull(name + "=" + value));
            return this;
        }
    }

    public static ToStringHelper toStringHelper(Object object) {
        return new ToStringHelper(object);
    }

    /**
     * @return true if both are the same reference or o1 is not null and equals o2.
     */
    public static boolean equal(Object o1, Object o2) {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }
}

/*
 * Holds two small types: Pair2, an immutable pair built from a ByteBuffer and a Long with
 * null-tolerant equality and hashing, and ProviderException, a checked exception that carries only
 * a message.
 */
package app.device;

import java.nio.ByteBuffer;

public final class ProviderTypes {

    public static final class Pair2<A, B> {
        public final A first;
        public final B second;

        public Pair2(ByteBuffer a, Long b) {
            this.first = (A) a;
            this.second = (B) b;
        }

        @Override
        public final boolean equals(Object obj) {
            Class<?> otherClass;
            if (this == obj) {
                return true;
            } else if (obj == null) {
                return false;
            } else if (Pair2.class != (otherClass = obj.getClass())) {
                return false;
            } else {
                Pair2 pair = (Pair2) obj;
                A thisFirst = this.first;
                Object otherFirst = pair.first;
                if (thisFirst == null) {
                    if (otherFirst != null) {
                        return false;
                    }
                } else if (!thisFirst.equals(otherFirst)) {
                    return false;
                }
                Object thisSecond = this.second;
                Object otherSecond = pair.second;
                // A null second component equals only another null second component.
                if (thisSecond == null) {
                    return otherSecond == null;
                } else {
                    return thisSecond.equals(otherSecond);
                }
            }
        }

        @Override
        public final int hashCode() {
            Object aObj = this.first;
            // Example: first hash 5 and second hash 7 give (5 + 31) * 31 + 7 = 1123; two null
            // components give 961.
            int hash = ((aObj != null ? aObj.hashCode() : 0) + 31) * 31;
            Object bObj = this.second;
            int second = bObj != null ? bObj.hashCode() : 0;
            return second + hash;
        }
    }

    public static class ProviderException extends Exception {
        public ProviderException(String message) {
            super(message);
        }
    }
}

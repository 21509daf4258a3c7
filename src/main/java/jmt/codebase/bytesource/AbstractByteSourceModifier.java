package jmt.codebase.bytesource;

import java.lang.reflect.Modifier;

/**
 * This class wraps the modifier values from the Modifier class.
 * A byte source modifier contains an integer value which specifies
 * the modifiers of an element.
 * <p>
 * Each AbstractByteSourceModifier is immutable and therefore thread-safe
 * and reentrant.
 * 
 */

/*package*/ class AbstractByteSourceModifier implements ByteSourceModifier {


    /** The element modifiers */
    private final int value;

    /**
     * Wraps the argument.
     *
     * @param values the modifiers.
     */
    public AbstractByteSourceModifier(int values) {
        // The value is the raw access-flags bitmask and is tested with the masks of
        // java.lang.reflect.Modifier.
        this.value = values;
    }

    /**
     * Indicates two instances are equal.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AbstractByteSourceModifier) {
            // Equality and hashCode both use only the flag value, so modifiers with the same bits
            // are interchangeable as map keys.
            if (this.value == ((AbstractByteSourceModifier) o).value) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * @return int the modifiers value.
     */
    public int hashCode() {
        return this.value;
    }

    /**
     * Returns the info if the value contains the ABSTRACT modifier.
     */
    public boolean isAbstract() {
        return Modifier.isAbstract(this.value);
    }

    /**
     * Returns the info if the value contains the FINAL modifier.
     */
    public boolean isFinal() {
        return Modifier.isFinal(this.value);
    }

    /**
     * Returns the info if the value contains the INTERFACE modifier.
     */
    public boolean isInterface() {
        // Tests bit 0x200, which analyseClass uses to choose between startInterface and
        // startClass.
        return Modifier.isInterface(this.value);
    }

    /**
     * Returns the info if the value contains the NATIVE modifier.
     */
    public boolean isNative() {
        return Modifier.isNative(this.value);
    }

    /**
     * Returns the info if the value contains the PRIVATE modifier.
     */
    public boolean isPrivate() {
        return Modifier.isPrivate(this.value);
    }

    /**
     * Returns the info if the value contains the PROTECTED modifier.
     */
    public boolean isProtected() {
        return Modifier.isProtected(this.value);
    }

    /**
     * Returns the info if the value contains the PUBLIC modifier.
     */
    public boolean isPublic() {
        return Modifier.isPublic(this.value);
    }

    /**
     * Returns the info if the value contains the STATIC modifier.
     */
    public boolean isStatic() {
        return Modifier.isStatic(this.value);
    }

    /**
     * Returns the info if the value contains the STRICT modifier.
     */
    public boolean isStrict() {
        return Modifier.isStrict(this.value);
    }

    /**
     * Returns the info if the value contains the SYNCHRONIZED modifier.
     */
    public boolean isSynchronized() {
        // Bit 0x20; class flags reach this only after analyseClass has removed ACC_SUPER, which
        // uses the same bit.
        return Modifier.isSynchronized(this.value);
    }

    /**
     * Returns the info if the value contains the TRANSIENT modifier.
     */
    public boolean isTransient() {
        return Modifier.isTransient(this.value);
    }

    /**
     * Returns the info if the value contains the VOLATILE modifier.
     */
    public boolean isVolatile() {
        return Modifier.isVolatile(this.value);
    }

    /**
     * Returns a description of the modifiers.
     */
    public String toString() {
        // Modifier.toString lists the set keywords separated by spaces and gives an empty string
        // for 0.
        return Modifier.toString(this.value);
    }
}

/*
 * Describes a callable reference by arity, receiver, owner, name and signature, and gives it value
 * equality, hashing and a text form. Two references are equal when name, signature, receiver and
 * owner all match; arity and the flag bit take no part. toString caches this object as its
 * reflected form, then prints either the constructor text or the function name.
 */
package unnamed;

public class FunctionReferenceBase extends CallableReferenceBase implements FunctionBase, ReflectedCallable, InvokableFunction {
    public final byte arity;

    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        // Unbound form: NoReceiver.INSTANCE is used as the receiver.
        this(arity, NoReceiver.INSTANCE, owner, name, signature, flags);
    }

    public FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        // Only bit 0 of flags reaches the parent, as a boolean; arity is narrowed to a byte, so
        // values outside -128 to 127 do not survive unchanged.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.arity = (byte) arity;
    }

    @Override
    public final boolean equals(Object obj) {
        ReflectedCallable reflectedCallable;
        if (obj == this) {
            return true;
        }
        if (obj instanceof FunctionReferenceBase) {
            FunctionReferenceBase functionReferenceBase = (FunctionReferenceBase) obj;
            if (!this.name.equals(functionReferenceBase.name)) {
                return false;
            }
            if (!this.signature.equals(functionReferenceBase.signature)) {
                return false;
            }
            if (!ObjectsKt.areEqual(this.receiver, functionReferenceBase.receiver)) {
                return false;
            }
            return getOwner().equals(functionReferenceBase.getOwner());
        } else if (!(obj instanceof FunctionReferenceBase)) {
            return false;
        } else {
            ReflectedCallable reflectedValue = this.reflected;
            if (reflectedValue == null) {
                computeReflected();
                reflectedCallable = this;
                this.reflected = this;
            } else {
                reflectedCallable = reflectedValue;
            }
            return obj.equals(reflectedCallable);
        }
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final int hashCode() {
        getOwner();
        // Mixes owner, name and signature and leaves the receiver out; equal references still hash
        // alike, because equals compares all of these fields and more.
        return this.signature.hashCode() + StringBuilderUtil.hashCombine(getOwner().hashCode() * 31, 31, this.name);
    }

    @Override
    public final String toString() {
        ReflectedCallable reflectedCallable = this.reflected;
        if (reflectedCallable == null) {
            computeReflected();
            this.reflected = this;
            reflectedCallable = this;
        }
        if (reflectedCallable != this) {
            return reflectedCallable.toString();
        }
        if ("<init>".equals(this.name)) {
            return "constructor (Kotlin reflection is not available)";
        }
        return StringBuilderUtil.concat("function ", this.name, " (Kotlin reflection is not available)");
    }
}

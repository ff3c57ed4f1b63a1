package de.ellebex.asyncdroid;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * This class defines a single request to be executed.
 * You add a {@link ResultProcessor} class along with any needed arguments
 * to define a request to be executed.
 */
public final class ResultRequest implements Parcelable {

    public final static String TAG = "ResultRequest";

    public final static Parcelable.Creator<ResultRequest> CREATOR = new Parcelable.Creator<ResultRequest>() {

        @Override
        public ResultRequest createFromParcel(final Parcel in) {
            return new ResultRequest(in);
        }

        @Override
        public ResultRequest[] newArray(final int size) {
            return new ResultRequest[size];
        }

    };

    boolean storeLastResult = true;
    Class<? extends ResultProcessor> clazz;
    int requestCode;
    Bundle arguments;

    /**
     * Reads in the same order writeToParcel writes: class name, requestCode, arguments,
     * storeLastResult. An unknown class name leaves clazz null, and getRequestProcessor then
     * returns null.
     */
    ResultRequest(final Parcel in) {
        try {
            clazz = (Class<? extends ResultProcessor>) Class.forName(in.readString());
        } catch (final Exception e) {
            e.printStackTrace();
            clazz = null;
        }
        requestCode = in.readInt();
        arguments = in.readBundle();
        storeLastResult = in.readInt() != 0;
    }

    /**
     * Define a new ResultRequest with a requestCode and arguments.
     * Each request is identified by its class, the requestCode and the arguments included.
     *
     * @param clazz       class representing this request
     * @param requestCode can be any user defined int to identify this request later
     * @param arguments   any data that should be given to the executing {@link ResultProcessor}
     */
    public ResultRequest(final Class<? extends ResultProcessor> clazz, final int requestCode, final Bundle arguments) {
        this.clazz = clazz;
        this.arguments = arguments;
        this.requestCode = requestCode;
    }

    /**
     * same as Constructor(clazz, 0, arguments)
     *
     * @param clazz     class representing this request
     * @param arguments any data that should be given to the executing {@link ResultProcessor}
     */
    public ResultRequest(final Class<? extends ResultProcessor> clazz, final Bundle arguments) {
        this(clazz, 0, arguments);
    }

    /**
     * If set to false, the resulting data from a call to this request will not be stored
     * for later access by other components.
     *
     * @param storeLastResult Sets if this should store results (default is true)
     */
    public void setStoreLastResult(final boolean storeLastResult) {
        this.storeLastResult = storeLastResult;
    }

    /**
     * You should never call this method directly!
     *
     * @return a new {@link ResultProcessor}, or null if no class is set
     * @throws InstantiationException if the processor class could not be instantiated
     * @throws IllegalAccessException if the processor class or its zero-argument constructor is not accessible
     */
    public ResultProcessor getRequestProcessor() throws InstantiationException, IllegalAccessException {
        if (clazz == null) {
            return null;
        }
        return clazz.newInstance();
    }

    /**
     * @return the arguments that should be passed to this Processor
     */
    public Bundle getArguments() {
        return arguments;
    }

    /**
     * @return The requestCode specified in a constructor call. default is 0
     */
    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Throws if clazz is null, so a request that failed to resolve its class cannot be
        // parceled again.
        dest.writeString(clazz.getName());
        dest.writeInt(requestCode);
        dest.writeBundle(arguments);
        dest.writeInt(storeLastResult ? 1 : 0);
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof ResultRequest)) {
            return false;
        }
        final ResultRequest request = (ResultRequest) o;
        // A request with a null class never equals anything, itself included.
        if (clazz == null || !clazz.equals(request.clazz)) {
            return false;
        }

        if (requestCode != request.requestCode) {
            return false;
        }
        // Equality is by class, requestCode and deep bundle contents; storeLastResult is ignored.
        return equalBundles(arguments, request.arguments);
    }

    @Override
    public int hashCode() {
        // Combines class name, requestCode and all bundle values, with nested bundles flattened.
        // The result depends on keySet iteration order, so equal requests could still hash
        // differently; array values hash by content, as equals compares them.
        final ArrayList<Object> toCheck = new ArrayList<Object>();
        if (clazz != null) {
            toCheck.add(clazz.getName());
        }
        toCheck.add(requestCode);
        if (arguments == null) {
            return toCheck.hashCode();
        }
        addAllFromBundle(toCheck, arguments);
        return toCheck.hashCode();
    }

    private void addAllFromBundle(final ArrayList<Object> toCheck, final Bundle bundle) {
        for (final String key : bundle.keySet()) {
            final Object o = bundle.get(key);
            if (o instanceof Bundle) {
                addAllFromBundle(toCheck, (Bundle) o);
            } else {
                toCheck.add(o != null && o.getClass().isArray() ? Arrays.deepHashCode(new Object[] {o}) : o);
            }
        }

    }

    /**
     * Deep comparison of bundles; sizes must match and nested Bundles are compared recursively.
     */
    private static boolean equalBundles(final Bundle one, final Bundle two) {
        if (one == null && two == null) {
            return true;
        }
        if (one == null || two == null) {
            return false;
        }
        if (one.size() != two.size()) {
            return false;
        }
        for (final String key : one.keySet()) {
            final Object valueOne = one.get(key);
            final Object valueTwo = two.get(key);
            if (valueOne instanceof Bundle && valueTwo instanceof Bundle) {
                if (!equalBundles((Bundle) valueOne, (Bundle) valueTwo)) {
                    return false;
                }
                continue;
            }
            if (valueOne == null) {
                // A null value only matches when the other bundle holds the same key with null, so
                // a missing key is not treated as equal to a null value.
                if (valueTwo == null && two.containsKey(key)) {
                    continue;
                }
                return false;
            }
            // Arrays compare by content, so bundles holding equal arrays are equal.
            if (!Objects.deepEquals(valueOne, valueTwo)) {
                return false;
            }
        }
        return true;
    }

}

package de.ellebex.asyncdroid;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * a helper class for starting background requests via
 * {@link AsyncManager#executePending(PendingRequest)}.
 * 
 * <pre>
 * {@code
 * static class LoremIpsumProcessor extends PendingProcessor {
 * 
 *    {@code @Override}
 *     public int process(Bundle args) {
 *         
 *     }
 * }
 * }
 * 
 * {@code
 * PendingRequest request = new PendingRequest(LoremIpsumProcessor.class, SOME_ID, args);
 * mAsyncManager.executePending(request);
 * }
 * </pre>
 */
public final class PendingRequest implements Parcelable, Serializable {
    public static final String TAG = PendingRequest.class.getSimpleName();

    Bundle arguments;
    String serializedBundle;
    Class<? extends PendingProcessor> clazz;
    int requestCode;
    /**
     * Order of types is irrelevant because criteria form a set and are compared with set equality.
     */
    Set<Integer> connectivity_criteria = new HashSet<Integer>();
    private static final long serialVersionUID = 1L;

    /**
     * Reads fields in the same order writeToParcel writes them: class name, request code, bundle,
     * criteria array.
     */
    PendingRequest(Parcel in) {
        try {
            clazz = (Class<? extends PendingProcessor>) Class.forName(in.readString());
        } catch (Exception e) {
            e.printStackTrace();
            // An unknown class leaves clazz null; getPendingProcessor then returns null and equals
            // is always false.
            clazz = null;
        }
        requestCode = in.readInt();
        arguments = in.readBundle();
        int [] req_criteria = in.createIntArray();
        for (Integer i: req_criteria) {
            connectivity_criteria.add(i);
        }
    }

    /**
     * each {@link PendingRequest} is identified by its processor class,
     * request code, run criteria and arguments.
     * 
     * @param clazz
     *            the processor that processes the request
     * @param requestCode
     *            the request code can be used on the receivers end to identify
     *            the request completely.
     * @param args
     *            the arguments that is executed in the background by the
     *            {@link PendingProcessor}
     */
    public PendingRequest(Class<? extends PendingProcessor> clazz, int requestCode, Bundle args) {
        this.clazz = clazz;
        this.arguments = args;
        this.requestCode = requestCode;
    }

    /**
     * 
     * @param clazz
     * @param args
     */
    public PendingRequest(Class<? extends PendingProcessor> clazz, Bundle args) {
        // Requests created here all use request code 0, so they differ only by class, criteria and
        // arguments.
        this(clazz, 0, args);
    }

    /**
     * Adds a connectivity type on which the request may run. If no type is
     * added, the request runs on any connection.
     * @param connectivity_criterion see {@link ConnectivityManager#TYPE_WIFI}, {@link ConnectivityManager#TYPE_MOBILE} and so on
     */
    public void addRunCriteria(int connectivity_criterion) {
        connectivity_criteria.add(connectivity_criterion);
    }
    
    public Set<Integer> getRunCriteria(){
        // The live set is returned, so callers can change the criteria through it.
        return connectivity_criteria;
    }

    /**
     * Returns the pending processor. An instance of the processor class
     * that this PendingRequest was created with.
     * 
     * @return the pending processor
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    public PendingProcessor getPendingProcessor() throws InstantiationException, IllegalAccessException {
        if (clazz == null) {
            return null;
        }
        return clazz.newInstance();
    }

    public Bundle getArguments() {
        return arguments;
    }

    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null class throws here, so only requests with a processor class can be parcelled.
        dest.writeString(clazz.getName());
        dest.writeInt(requestCode);
        dest.writeBundle(arguments);
        // The criteria set is flattened to an int array because a parcel has no set type; its
        // order follows the set's iteration.
        int [] req_criteria = new int[connectivity_criteria.size()];
        int i = 0;
        for (Integer c : connectivity_criteria) {
            req_criteria[i] = c;
            i++;
        }
        dest.writeIntArray(req_criteria);
    }

    public static final Parcelable.Creator<PendingRequest> CREATOR = new Parcelable.Creator<PendingRequest>() {
        @Override
        public PendingRequest createFromParcel(Parcel in) {
            return new PendingRequest(in);
        }

        @Override
        public PendingRequest[] newArray(int size) {
            return new PendingRequest[size];
        }
    };

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PendingRequest)) {
            return false;
        }

        PendingRequest pr = (PendingRequest) other;

        if (clazz == null || !clazz.equals(pr.clazz)) {
            return false;
        }

        if (requestCode != pr.requestCode) {
            return false;
        }

        if (!connectivity_criteria.equals(pr.connectivity_criteria)) {
            return false;
        }

        if (!equalBundles(arguments, pr.arguments)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        ArrayList<Object> objects = new ArrayList<Object>();

        if (clazz != null) {
            objects.add(clazz.getName());
        }
        objects.add(requestCode);
        
        // With null arguments the criteria are left out of the hash; equal requests still hash
        // alike because equals also compares the criteria.
        if (arguments == null) {
            return objects.hashCode();
        }

        objects.addAll(connectivity_criteria);
        addAllFromBundle(objects, arguments);
        return objects.hashCode();
    }

    private void addAllFromBundle(ArrayList<Object> arr, Bundle data) {
        // Nested bundles are flattened, so their values feed the hash but their keys never do.
        // Arrays feed their contents, as equals compares them by content.
        for (String key : data.keySet()) {
            Object o = data.get(key);

            if (o instanceof Bundle) {
                addAllFromBundle(arr, (Bundle) o);
            } else {
                arr.add(o != null && o.getClass().isArray() ? Arrays.deepHashCode(new Object[] {o}) : o);
            }
        }
    }

    private static boolean equalBundles(Bundle one, Bundle two) {
        if (one == null && two == null) {
            return true;
        }
        if (one == null || two == null) {
            return false;
        }

        // Sizes must match first, so that checking only the keys of one bundle covers both.
        if (one.size() != two.size()) {
            return false;
        }

        Set<String> valuesOne = one.keySet();

        for (String key : valuesOne) {
            Object valueOne = one.get(key);
            Object valueTwo = two.get(key);
            if (valueOne instanceof Bundle && valueTwo instanceof Bundle) {
                if (!equalBundles((Bundle) valueOne, (Bundle) valueTwo)) {
                    return false;
                }
            } else if (valueOne == null) {
                // A null value matches only a key that is also present with null in the other
                // bundle, not a key that is missing.
                if (valueTwo != null || !two.containsKey(key))
                    return false;
            } else if (!Objects.deepEquals(valueOne, valueTwo))
                return false;
        }

        return true;
    }
}

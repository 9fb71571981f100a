/*
 * Holds the remote callbacks registered with a MultiInstanceInvalidationService. When a client's
 * process dies, it removes that client's id from the service's f collection.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {

    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService mService) {
        super();
        this.service = mService;
    }

    @Override
    public final void onCallbackDied(IInterface o, Object o2) {
        InvalidationCallback callback = (InvalidationCallback) o;
        callback.getClass();
        // The cookie given at registration is the client id; both casts fail fast on any other
        // type.
        Integer clientId = (Integer) o2;
        clientId.getClass();
        
        this.service.f.remove(clientId);
    }

}

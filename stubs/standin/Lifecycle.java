// What the stand-in servers share to end: destroy() and shutdown().
package standin;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.Servant;

final class Lifecycle {

    private Lifecycle() {
    }

    /** Deactivates the servant's object; later calls on it fail with OBJECT_NOT_EXIST. */
    static void deactivate(Servant servant) {
        try {
            servant._poa().deactivate_object(servant._object_id());
        } catch (org.omg.CORBA.UserException e) {
            throw new org.omg.CORBA.INTERNAL(e.toString());
        }
    }

    /**
     * Shuts the servant's ORB down. Waiting for completion is refused within a request, so that is
     * done from another thread; ORB.run() returns once the objects are deactivated.
     */
    static void shutdown(Servant servant) {
        ORB orb = servant._orb();
        new Thread(() -> orb.shutdown(true)).start();
    }
}

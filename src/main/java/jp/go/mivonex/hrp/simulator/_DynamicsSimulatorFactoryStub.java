/*
 * Client-side proxy for a remote factory. create sends a request and returns the simulator
 * reference found in the reply, while shutdown sends a one-way request. Server application
 * exceptions become MARSHAL, and a remarshal signal repeats the call.
 */
package jp.go.mivonex.hrp.simulator;

import java.util.Properties;

public class _DynamicsSimulatorFactoryStub extends org.omg.CORBA.portable.ObjectImpl implements
        jp.go.mivonex.hrp.simulator.DynamicsSimulatorFactory {

    /**
     * The reply carries only an object reference, read with the simulator helper. The returned
     * object forwards calls to the simulator the server created.
     */
    @Override
    public jp.go.mivonex.hrp.simulator.DynamicsSimulator create() {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request("create", true);
            in$ = _invoke(out$);
            return jp.go.mivonex.hrp.simulator.DynamicsSimulatorHelper.read(in$);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            return create();
        } finally {
            _releaseReply(in$);
        }
    } // create

    @Override
    public void shutdown() {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            // Sent without expecting a reply, so the method returns as soon as the request is
            // handed off.
            org.omg.CORBA.portable.OutputStream out$ = _request("shutdown", false);
            in$ = _invoke(out$);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            shutdown();
        } finally {
            _releaseReply(in$);
        }
    } // shutdown

    // Type-specific CORBA::Object operations
    private static String[] __ids = { "IDL:OpenHRP/DynamicsSimulatorFactory:1.0",
            "IDL:OpenHRP/ServerObject:1.0" };

    /**
     * Returning a copy keeps callers from changing the static id array.
     */
    @Override
    public String[] _ids() {
        return __ids.clone();
    }

    /**
     * Deserialization restores only the delegate, which a short-lived ORB parses from the stored
     * string.
     */
    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException {
        String str = s.readUTF();
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init((String[])null, (Properties)null);
        try {
            org.omg.CORBA.Object obj = orb.string_to_object(str);
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)
                    ._get_delegate();
            _set_delegate(delegate);
        } finally {
            orb.destroy();
        }
    }

    /**
     * Serializes the reference as its string form, for readObject to parse.
     */
    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init((String[])null, (Properties)null);
        try {
            String str = orb.object_to_string(this);
            s.writeUTF(str);
        } finally {
            orb.destroy();
        }
    }
} // class _DynamicsSimulatorFactoryStub

/*
 * Client-side proxy that forwards each controller lifecycle and configuration call to a remote
 * object over CORBA. Each method opens a request named after the operation, writes any arguments,
 * invokes, and releases the reply stream in a finally block; none of them reads a result back.
 * Only initialize decodes a declared user exception. Every other application exception turns into
 * MARSHAL, and a remarshal signal makes the method call itself to resend. shutdown is sent without
 * waiting for a reply, and Java serialization keeps the reference as a string.
 */
package jp.go.mivonex.hrp.simulator;

import java.util.Properties;

/**
 * Requests go through the delegate inherited from ObjectImpl, which must be set before any
 * operation is called.
 */
public class _ControllerStub extends org.omg.CORBA.portable.ObjectImpl implements
        jp.go.mivonex.hrp.simulator.Controller {

    /**
     * Passes a reference to another remote object. The helper writes it as an object reference, so
     * the server gets a way to call that simulator rather than a copy of it.
     */
    @Override
    public void setDynamicsSimulator(
            jp.go.mivonex.hrp.simulator.DynamicsSimulator dynamicsSimulator) {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request(
                    "setDynamicsSimulator", true);
            jp.go.mivonex.hrp.simulator.DynamicsSimulatorHelper
                    .write(out$, dynamicsSimulator);
            in$ = _invoke(out$);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            setDynamicsSimulator(dynamicsSimulator);
        } finally {
            _releaseReply(in$);
        }
    } // setDynamicsSimulator

    /**
     * The name travels as a CORBA string, and the call waits for the server's reply before
     * returning.
     */
    @Override
    public void setModelName(java.lang.String name) {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request("setModelName", true);
            out$.write_string(name);
            in$ = _invoke(out$);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            setModelName(name);
        } finally {
            _releaseReply(in$);
        }
    } // setModelName

    @Override
    public void setViewSimulator(
            jp.go.mivonex.hrp.simulator.ViewSimulator viewSimulator) {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request("setViewSimulator", true);
            jp.go.mivonex.hrp.simulator.ViewSimulatorHelper.write(out$, viewSimulator);
            in$ = _invoke(out$);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            setViewSimulator(viewSimulator);
        } finally {
            _releaseReply(in$);
        }
    } // setViewSimulator

    /**
     * start, control, input, output, stop and destroy carry no arguments and no result. The caller
     * learns only whether the reply arrived or an exception was raised.
     */
    @Override
    public void start() {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request("start", true);
            in$ = _invoke(out$);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            start();
        } finally {
            _releaseReply(in$);
        }
    } // start

    /**
     * The one operation here with a declared user exception, so its error path checks the reported
     * id before falling back to MARSHAL.
     */
    @Override
    public void initialize() throws jp.go.mivonex.hrp.simulator.ControllerPackage.ControllerException {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request("initialize", true);
            in$ = _invoke(out$);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            // The id is compared as an exact string, and only this repository id is decoded as
            // ControllerException.
            if (_id
                    .equals("IDL:OpenHRP/Controller/ControllerException:1.0")) {
                // The helper reads the exception's contents from the same reply stream that the
                // finally block later releases, and the decoded exception is thrown to the caller.
                throw jp.go.mivonex.hrp.simulator.ControllerPackage.ControllerExceptionHelper
                        .read(in$);
            } else {
                // Any other id has no matching Java type here and is raised as MARSHAL with the id
                // as its message.
                throw new org.omg.CORBA.MARSHAL(_id);
            }
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            // On remarshal the whole call runs again as a fresh request, including its exception
            // handling.
            initialize();
        } finally {
            _releaseReply(in$);
        }
    } // initialize

    @Override
    public void control() {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request("control", true);
            in$ = _invoke(out$);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            control();
        } finally {
            _releaseReply(in$);
        }
    } // control

    @Override
    public void input() {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request("input", true);
            in$ = _invoke(out$);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            input();
        } finally {
            _releaseReply(in$);
        }
    } // input

    @Override
    public void output() {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request("output", true);
            in$ = _invoke(out$);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            output();
        } finally {
            _releaseReply(in$);
        }
    } // output

    @Override
    public void stop() {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request("stop", true);
            in$ = _invoke(out$);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            stop();
        } finally {
            _releaseReply(in$);
        }
    } // stop

    @Override
    public void destroy() {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request("destroy", true);
            in$ = _invoke(out$);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            destroy();
        } finally {
            _releaseReply(in$);
        }
    } // destroy

    /**
     * The step is sent as a raw double with no range check on the client side.
     */
    @Override
    public void setTimeStep(double timeStep) {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request("setTimeStep", true);
            out$.write_double(timeStep);
            in$ = _invoke(out$);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            setTimeStep(timeStep);
        } finally {
            _releaseReply(in$);
        }
    } // setTimeStep

    @Override
    public void shutdown() {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            // The false flag marks the request as one-way, so _invoke does not wait for the server
            // to act. Returning therefore does not mean the server has shut down.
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
    private static String[] __ids = { "IDL:OpenHRP/Controller:1.0",
            "IDL:OpenHRP/ServerObject:1.0" };

    /**
     * Returns a copy of the repository ids so callers cannot alter the shared static array.
     */
    @Override
    public String[] _ids() {
        return __ids.clone();
    }

    /**
     * Rebuilds the stub after Java deserialization by parsing the stored reference with a
     * short-lived default ORB and adopting its delegate. The ORB is destroyed afterwards whether
     * or not parsing succeeded.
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
     * Writes the stub as the ORB's string form of its reference, which is the only state
     * readObject reads back.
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
} // class _ControllerStub

/*
 * Client-side proxy that turns each collision-detector operation into a remote CORBA request and
 * turns the reply back into Java values. Each operation follows one shape: it opens a request
 * named after the operation, writes its arguments in parameter order and invokes. It then reads
 * the return value and any holder output in the order the server writes them. Server application
 * exceptions become CORBA MARSHAL errors, a remarshal signal restarts the whole call, and the
 * reply stream is released in every outcome. Serializing the stub stores the object reference as a
 * string, and reading it back rebuilds the delegate from that string.
 */
package jp.go.mivonex.hrp.simulator;

import java.util.Properties;

/**
 * All remote traffic goes through the delegate inherited from ObjectImpl, so a stub must have its
 * delegate set before any operation here is called.
 */
public class _CollisionDetectorStub extends org.omg.CORBA.portable.ObjectImpl implements
        jp.go.mivonex.hrp.simulator.CollisionDetector {

    /**
     * Sends destroy with no arguments and reads nothing back. Its catch and finally blocks are the
     * pattern every operation below repeats.
     */
    @Override
    public void destroy() {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            // The true flag asks for a reply, so _invoke waits for the server to finish the
            // operation before this method returns.
            org.omg.CORBA.portable.OutputStream out$ = _request("destroy", true);
            in$ = _invoke(out$);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            // Storing the exception's stream in in$ lets the finally block release it just like a
            // normal reply.
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            // destroy declares no user exceptions, so any exception id the server reports is
            // raised as MARSHAL with that id as its message instead of being decoded.
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            // The ORB signals that the request has to be rebuilt and sent again. Calling the
            // method itself opens a brand new request and writes the arguments again.
            destroy();
        } finally {
            // Runs on success, on the MARSHAL path and after a retry, releasing the reply stream
            // held by this attempt.
            _releaseReply(in$);
        }
    } // destroy

    @Override
    public void addCollisionPair(jp.go.mivonex.hrp.simulator.LinkPair pair) {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request("addCollisionPair", true);
            // The pair is marshalled by its helper right after the request header, as the only
            // argument the server reads.
            jp.go.mivonex.hrp.simulator.LinkPairHelper.write(out$, pair);
            in$ = _invoke(out$);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            addCollisionPair(pair);
        } finally {
            _releaseReply(in$);
        }
    } // addCollisionPair

    /**
     * Sends the stop-mode flag, then the character positions, and expects a boolean result
     * followed by a sequence of link pairs that lands in the caller's holder. The holder must not
     * be null: it is filled only after the remote call has already run, so a null holder fails
     * here after the server has done its work.
     */
    @Override
    public boolean queryIntersectionForDefinedPairs(boolean isFirstContactStopMode,
            jp.go.mivonex.hrp.simulator.CharacterPosition[] position,
            jp.go.mivonex.hrp.simulator.LinkPairSequenceHolder output) {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request("queryIntersectionForDefinedPairs",
                    true);
            out$.write_boolean(isFirstContactStopMode);
            jp.go.mivonex.hrp.simulator.CharacterPositionSequenceHelper.write(out$, position);
            in$ = _invoke(out$);
            // The return value comes first in the reply, before any out parameter. The boolean
            // must therefore be read ahead of the sequence, or both would be decoded from the
            // wrong bytes.
            boolean _result = in$.read_boolean();
            // Replaces the holder's value with the freshly read array rather than filling the
            // array it held before.
            output.value = jp.go.mivonex.hrp.simulator.LinkPairSequenceHelper.read(in$);
            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            // The retry's result is returned directly, and the new attempt fills the holder.
            return queryIntersectionForDefinedPairs(isFirstContactStopMode, position, output);
        } finally {
            _releaseReply(in$);
        }
    } // queryIntersectionForDefinedPairs

    /**
     * Works like the defined-pairs query, except that the pairs to test travel between the flag
     * and the positions. For a call with true, two pairs and one position, the stream carries the
     * boolean, then the two-element pair sequence, then the one-element position sequence.
     */
    @Override
    public boolean queryIntersectionForGivenPairs(boolean isFirstContactStopMode,
            jp.go.mivonex.hrp.simulator.LinkPair[] pairs,
            jp.go.mivonex.hrp.simulator.CharacterPosition[] position,
            jp.go.mivonex.hrp.simulator.LinkPairSequenceHolder output) {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request("queryIntersectionForGivenPairs",
                    true);
            out$.write_boolean(isFirstContactStopMode);
            jp.go.mivonex.hrp.simulator.LinkPairSequenceHelper.write(out$, pairs);
            jp.go.mivonex.hrp.simulator.CharacterPositionSequenceHelper.write(out$, position);
            in$ = _invoke(out$);
            boolean _result = in$.read_boolean();
            output.value = jp.go.mivonex.hrp.simulator.LinkPairSequenceHelper.read(in$);
            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            return queryIntersectionForGivenPairs(isFirstContactStopMode, pairs, position, output);
        } finally {
            _releaseReply(in$);
        }
    } // queryIntersectionForGivenPairs

    /**
     * Takes only positions, with no stop-mode flag. It returns a boolean and writes a collision
     * sequence into the caller's holder.
     */
    @Override
    public boolean queryContactDeterminationForDefinedPairs(
            jp.go.mivonex.hrp.simulator.CharacterPosition[] position,
            jp.go.mivonex.hrp.simulator.CollisionSequenceHolder collision) {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request(
                    "queryContactDeterminationForDefinedPairs", true);
            jp.go.mivonex.hrp.simulator.CharacterPositionSequenceHelper.write(out$, position);
            in$ = _invoke(out$);
            boolean _result = in$.read_boolean();
            collision.value = jp.go.mivonex.hrp.simulator.CollisionSequenceHelper.read(in$);
            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            return queryContactDeterminationForDefinedPairs(position, collision);
        } finally {
            _releaseReply(in$);
        }
    } // queryContactDeterminationForDefinedPairs

    @Override
    public boolean queryContactDeterminationForGivenPairs(
            jp.go.mivonex.hrp.simulator.LinkPair[] pairs,
            jp.go.mivonex.hrp.simulator.CharacterPosition[] position,
            jp.go.mivonex.hrp.simulator.CollisionSequenceHolder collision) {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request(
                    "queryContactDeterminationForGivenPairs", true);
            jp.go.mivonex.hrp.simulator.LinkPairSequenceHelper.write(out$, pairs);
            jp.go.mivonex.hrp.simulator.CharacterPositionSequenceHelper.write(out$, position);
            in$ = _invoke(out$);
            boolean _result = in$.read_boolean();
            collision.value = jp.go.mivonex.hrp.simulator.CollisionSequenceHelper.read(in$);
            return _result;
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            return queryContactDeterminationForGivenPairs(pairs, position, collision);
        } finally {
            _releaseReply(in$);
        }
    } // queryContactDeterminationForGivenPairs

    /**
     * Has no return value, so the reply holds only the distance sequence, which goes straight into
     * the holder.
     */
    @Override
    public void queryDistanceForDefinedPairs(jp.go.mivonex.hrp.simulator.CharacterPosition[] position,
            jp.go.mivonex.hrp.simulator.DistanceSequenceHolder distance) {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request("queryDistanceForDefinedPairs",
                    true);
            jp.go.mivonex.hrp.simulator.CharacterPositionSequenceHelper.write(out$, position);
            in$ = _invoke(out$);
            distance.value = jp.go.mivonex.hrp.simulator.DistanceSequenceHelper.read(in$);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            queryDistanceForDefinedPairs(position, distance);
        } finally {
            _releaseReply(in$);
        }
    } // queryDistanceForDefinedPairs

    /**
     * pairs goes on the wire before position, in the same order as the other given-pairs queries.
     */
    @Override
    public void queryDistanceForGivenPairs(jp.go.mivonex.hrp.simulator.LinkPair[] pairs,
            jp.go.mivonex.hrp.simulator.CharacterPosition[] position,
            jp.go.mivonex.hrp.simulator.DistanceSequenceHolder distance) {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request("queryDistanceForGivenPairs", true);
            jp.go.mivonex.hrp.simulator.LinkPairSequenceHelper.write(out$, pairs);
            jp.go.mivonex.hrp.simulator.CharacterPositionSequenceHelper.write(out$, position);
            in$ = _invoke(out$);
            distance.value = jp.go.mivonex.hrp.simulator.DistanceSequenceHelper.read(in$);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            queryDistanceForGivenPairs(pairs, position, distance);
        } finally {
            _releaseReply(in$);
        }
    } // queryDistanceForGivenPairs

    /**
     * Writes the ray origin and then the direction with the same array helper. It returns the
     * single double the server sends back; no holder is involved.
     */
    @Override
    public double queryDistanceWithRay(double[] point, double[] direction) {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request("queryDistanceWithRay", true);
            jp.go.mivonex.hrp.simulator.DblArray3Helper.write(out$, point);
            jp.go.mivonex.hrp.simulator.DblArray3Helper.write(out$, direction);
            in$ = _invoke(out$);
            return in$.read_double();
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            return queryDistanceWithRay(point, direction);
        } finally {
            _releaseReply(in$);
        }
    } // queryDistanceWithRay

    /**
     * Arguments go out as point, directions, viewLength, then viewXAngle, and the server must read
     * them in that order. The reply is one double sequence, returned as an array rather than
     * through a holder.
     */
    @Override
    public double[] scanDistanceWithRay(double[] point, double[] directions,
            double viewLength, double viewXAngle) {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request("scanDistanceWithRay", true);
            jp.go.mivonex.hrp.simulator.DblArray3Helper.write(out$, point);
            jp.go.mivonex.hrp.simulator.DblArray9Helper.write(out$, directions);
            out$.write_double(viewLength);
            out$.write_double(viewXAngle);
            in$ = _invoke(out$);
            return jp.go.mivonex.hrp.simulator.DblSequenceHelper.read(in$);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            return scanDistanceWithRay(point, directions, viewLength, viewXAngle);
        } finally {
            _releaseReply(in$);
        }
    } // scanDistanceWithRay

    /**
     * The model name travels as a CORBA string ahead of the body description, and the call waits
     * for the server's reply before returning.
     */
    @Override
    public void registerCharacter(java.lang.String name, jp.go.mivonex.hrp.simulator.BodyInfo info) {
        org.omg.CORBA.portable.InputStream in$ = null;
        try {
            org.omg.CORBA.portable.OutputStream out$ = _request("registerCharacter", true);
            out$.write_string(name);
            jp.go.mivonex.hrp.simulator.BodyInfoHelper.write(out$, info);
            in$ = _invoke(out$);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
            in$ = ex$.getInputStream();
            String _id = ex$.getId();
            throw new org.omg.CORBA.MARSHAL(_id);
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            registerCharacter(name, info);
        } finally {
            _releaseReply(in$);
        }
    } // registerCharacter

    // Type-specific CORBA::Object operations
    private static String[] __ids = { "IDL:OpenHRP/CollisionDetector:1.0",
            "IDL:OpenHRP/World:1.0" };

    /**
     * Returns a copy of the static repository id list, so a caller editing the array cannot change
     * what other stubs of this class report. The first entry is the detector's own interface id.
     */
    @Override
    public String[] _ids() {
        return __ids.clone();
    }

    /**
     * Java deserialization hook. It reads the stringified object reference written by writeObject
     * and attaches this stub to the delegate of the object the ORB builds from that string. Only
     * the delegate is restored, since it carries the link to the remote object.
     */
    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException {
        String str = s.readUTF();
        // A temporary ORB with default settings is created only to parse the string.
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init((String[])null, (Properties)null);
        try {
            org.omg.CORBA.Object obj = orb.string_to_object(str);
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)
                    ._get_delegate();
            // Sharing that delegate makes this stub address the same remote object as the parsed
            // reference.
            _set_delegate(delegate);
        } finally {
            // The temporary ORB is destroyed whether or not parsing succeeded.
            orb.destroy();
        }
    }

    /**
     * Java serialization hook. It writes the reference in the ORB's string form via writeUTF, the
     * exact format readObject reads back.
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
} // class _CollisionDetectorStub

/*
 * Wraps an ExtraJointInfo array in a mutable value field for use as an out or inout parameter.
 * Stream reading, writing and the TypeCode all come from ExtraJointInfoSequenceHelper.
 */
package jp.go.mivonex.hrp.simulator;

public final class ExtraJointInfoSequenceHolder implements org.omg.CORBA.portable.Streamable
{

    public ExtraJointInfoSequenceHolder() {
    }

    public ExtraJointInfoSequenceHolder(jp.go.mivonex.hrp.simulator.ExtraJointInfo[] initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = jp.go.mivonex.hrp.simulator.ExtraJointInfoSequenceHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        jp.go.mivonex.hrp.simulator.ExtraJointInfoSequenceHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
	return jp.go.mivonex.hrp.simulator.ExtraJointInfoSequenceHelper.type();
    }

    public jp.go.mivonex.hrp.simulator.ExtraJointInfo[] value = null;
}

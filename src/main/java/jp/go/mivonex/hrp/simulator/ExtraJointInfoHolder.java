/*
 * Wraps one ExtraJointInfo in a mutable value field so it can act as an out or inout parameter.
 * _read and _write delegate the encoding to ExtraJointInfoHelper, and _type reports its TypeCode.
 */
package jp.go.mivonex.hrp.simulator;

public final class ExtraJointInfoHolder implements org.omg.CORBA.portable.Streamable
{

    public ExtraJointInfoHolder() {
    }

    public ExtraJointInfoHolder(jp.go.mivonex.hrp.simulator.ExtraJointInfo initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = jp.go.mivonex.hrp.simulator.ExtraJointInfoHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        jp.go.mivonex.hrp.simulator.ExtraJointInfoHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
	return jp.go.mivonex.hrp.simulator.ExtraJointInfoHelper.type();
    }

    public jp.go.mivonex.hrp.simulator.ExtraJointInfo value = null;
}

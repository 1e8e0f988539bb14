/*
 * Wraps an ExtraJointType in a mutable value field for use as an out or inout parameter. Encoding
 * and the TypeCode are delegated to ExtraJointTypeHelper.
 */
package jp.go.mivonex.hrp.simulator;

public final class ExtraJointTypeHolder implements org.omg.CORBA.portable.Streamable
{

    public ExtraJointTypeHolder() {
    }

    public ExtraJointTypeHolder(jp.go.mivonex.hrp.simulator.ExtraJointType initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream istream) {
        value = jp.go.mivonex.hrp.simulator.ExtraJointTypeHelper.read(istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream ostream) {
        jp.go.mivonex.hrp.simulator.ExtraJointTypeHelper.write(ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
	return jp.go.mivonex.hrp.simulator.ExtraJointTypeHelper.type();
    }

    public jp.go.mivonex.hrp.simulator.ExtraJointType value = null;
}

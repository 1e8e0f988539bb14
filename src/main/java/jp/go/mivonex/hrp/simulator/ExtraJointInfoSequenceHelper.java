/*
 * Marshals variable-length arrays of ExtraJointInfo as a sequence: a count followed by each
 * element encoded by ExtraJointInfoHelper. The TypeCode is built once as an unbounded sequence of
 * the struct, aliased under the sequence's repository id.
 */
package jp.go.mivonex.hrp.simulator;

public abstract class ExtraJointInfoSequenceHelper {

    private static String _id = "IDL:OpenHRP/ExtraJointInfoSequence:1.0";

    public static void insert(org.omg.CORBA.Any a, ExtraJointInfo[] that) {
	org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
	a.type(type());
	write(out, that);
	a.read_value(out.create_input_stream(), type());
    }

    public static ExtraJointInfo[] extract(org.omg.CORBA.Any a) {
	return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    synchronized public static org.omg.CORBA.TypeCode type() {
	if (__typeCode == null) {
	    __typeCode = ExtraJointInfoHelper.type();
	    // A bound of 0 makes the sequence unbounded.
	    __typeCode = org.omg.CORBA.ORB.init().create_sequence_tc(0, __typeCode);
	    __typeCode = org.omg.CORBA.ORB.init().create_alias_tc(ExtraJointInfoSequenceHelper.id(), "ExtraJointInfoSequence", __typeCode);
	}
	return __typeCode;
    }

    public static String id() {
	return _id;
    }

    public static ExtraJointInfo[] read(org.omg.CORBA.portable.InputStream istream) {
	ExtraJointInfo[] value = null;
	// The element count comes from the stream, and a count of zero gives an empty array. Elements
	// are then read one by one in order.
	int _len0 = istream.read_long();
	value = new ExtraJointInfo[_len0];
	for (int _o1 = 0;_o1 < value.length; ++_o1)
	    value[_o1] = jp.go.mivonex.hrp.simulator.ExtraJointInfoHelper.read(istream);
	return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, ExtraJointInfo[] value) {
	// The length is written first so the reader can size its array before reading the elements.
	ostream.write_long(value.length);
	for (int _i0 = 0;_i0 < value.length; ++_i0)
	    jp.go.mivonex.hrp.simulator.ExtraJointInfoHelper.write(ostream, value[_i0]);
    }

} // sequence ExtraJointInfoSequence

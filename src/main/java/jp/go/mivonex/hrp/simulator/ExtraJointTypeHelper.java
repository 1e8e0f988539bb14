/*
 * Maps ExtraJointType to and from the wire as a 32-bit integer code and describes it as an enum
 * TypeCode. insert and extract wrap the same encoding in an Any.
 */
package jp.go.mivonex.hrp.simulator;

public abstract class ExtraJointTypeHelper {

    private static String _id = "IDL:OpenHRP/ExtraJointType:1.0";

    public static void insert(org.omg.CORBA.Any a, ExtraJointType that) {
	org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
	a.type(type());
	write(out, that);
	a.read_value(out.create_input_stream(), type());
    }

    public static ExtraJointType extract(org.omg.CORBA.Any a) {
	return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    synchronized public static org.omg.CORBA.TypeCode type() {
	if (__typeCode == null) {
	    // The member names must stay in the order of their integer codes 0, 1 and 2.
	    __typeCode = org.omg.CORBA.ORB.init().create_enum_tc(ExtraJointTypeHelper.id(), "ExtraJointType", new String[] { "EJ_XYZ", "EJ_XY", "EJ_Z" } );
	}
	return __typeCode;
    }

    public static String id() {
	return _id;
    }

    public static ExtraJointType read(org.omg.CORBA.portable.InputStream istream) {
	// Codes outside the three known values make from_int throw BAD_PARAM while reading.
	return ExtraJointType.from_int(istream.read_long());
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, ExtraJointType value) {
	ostream.write_long(value.value());
    }

} // enum ExtraJointType

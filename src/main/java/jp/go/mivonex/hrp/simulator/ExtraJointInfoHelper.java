/*
 * Converts ExtraJointInfo values to and from the CORBA stream format and describes their layout as
 * a TypeCode. read and write walk the fields in one fixed order: name, joint type, axis, the two
 * link names, then the two points. insert and extract wrap that same encoding in an Any. type()
 * builds the struct TypeCode once and caches it in __typeCode.
 */
package jp.go.mivonex.hrp.simulator;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;

public abstract class ExtraJointInfoHelper {

    private static String _id = "IDL:OpenHRP/ExtraJointInfo:1.0";

    public static void insert(org.omg.CORBA.Any a, ExtraJointInfo that) {
	// The value is written into a temporary stream, and the Any then loads its contents from that
	// stream under the struct TypeCode.
	org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
	a.type(type());
	write(out, that);
	a.read_value(out.create_input_stream(), type());
    }

    public static ExtraJointInfo extract(org.omg.CORBA.Any a) {
	return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    private static boolean __active = false;
    /**
     * The build runs at most once under both the class lock and the TypeCode class lock. If type()
     * is re-entered while __active is set, a recursive TypeCode naming _id is returned instead of
     * starting a second build.
     */
    synchronized public static org.omg.CORBA.TypeCode type() {
	if (__typeCode == null) {
	    synchronized (org.omg.CORBA.TypeCode.class) {
		if (__typeCode == null) {
		    if (__active) {
			return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
		    }
		    __active = true;
		    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [5];
		    org.omg.CORBA.TypeCode _tcOf_members0 = null;
		    // A bound of 0 declares an unbounded string.
		    _tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
		    _members0[0] = new org.omg.CORBA.StructMember(
			    "name",
			    _tcOf_members0,
			    null);
		    _tcOf_members0 = jp.go.mivonex.hrp.simulator.ExtraJointTypeHelper.type();
		    _members0[1] = new org.omg.CORBA.StructMember(
			    "jointType",
			    _tcOf_members0,
			    null);
		    // The axis is described as three doubles under the DblArray3 alias, matching what
		    // DblArray3Helper reads and writes.
		    _tcOf_members0 = org.omg.CORBA.ORB.init().create_array_tc(3, org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
		    _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(DblArray3Helper.id(), "DblArray3", _tcOf_members0);
		    _members0[2] = new org.omg.CORBA.StructMember(
			    "axis",
			    _tcOf_members0,
			    null);
		    _tcOf_members0 = org.omg.CORBA.ORB.init().create_array_tc(2, org.omg.CORBA.ORB.init().create_string_tc(0));
		    _members0[3] = new org.omg.CORBA.StructMember(
			    "link",
			    _tcOf_members0,
			    null);
		    _tcOf_members0 = org.omg.CORBA.ORB.init().create_array_tc(3, org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
		    _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(DblArray3Helper.id(), "DblArray3", _tcOf_members0);
		    // point is an array of two DblArray3 entries, which makes six doubles in total on the
		    // wire.
		    _tcOf_members0 = org.omg.CORBA.ORB.init().create_array_tc(2, _tcOf_members0);
		    _members0[4] = new org.omg.CORBA.StructMember(
			    "point",
			    _tcOf_members0,
			    null);
		    __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(
			    ExtraJointInfoHelper.id(),
			    "ExtraJointInfo",
			    _members0);
		    __active = false;
		}
	    }
	}
	return __typeCode;
    }

    public static String id() {
	return _id;
    }

    public static ExtraJointInfo read(org.omg.CORBA.portable.InputStream istream) {
	ExtraJointInfo value = new ExtraJointInfo();
	value.name = istream.read_string();
	value.jointType = jp.go.mivonex.hrp.simulator.ExtraJointTypeHelper.read(istream);
	value.axis = DblArray3Helper.read(istream);
	// Fixed-size arrays carry no length on the wire, so exactly two link names and two points are
	// always read.
	value.link = new String [2];
	for (int i0 = 0; i0 < 2; ++ i0) {
	    value.link[i0] = istream.read_string();
	}
	value.point = new double [2][];
	for (int i0 = 0; i0 < 2; ++ i0) {
	    value.point[i0] = DblArray3Helper.read(istream);
	}
	return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, ExtraJointInfo value) {
	ostream.write_string(value.name);
	jp.go.mivonex.hrp.simulator.ExtraJointTypeHelper.write(ostream, value.jointType);
	DblArray3Helper.write(ostream, value.axis);
	// Because the reader always expects exactly two entries, any other link count is rejected with
	// MARSHAL. For example, three links fail here, after name, joint type and axis have already
	// been written to the stream.
	if (value.link.length != 2) {
	    throw new MARSHAL(0, CompletionStatus.COMPLETED_MAYBE);
	}
	for (int i0 = 0; i0 < 2; ++ i0) {
	    ostream.write_string(value.link[i0]);
	}
	// The same fixed count of two applies to point, checked only after both link names have been
	// written.
	if (value.point.length != 2) {
	    throw new MARSHAL(0, CompletionStatus.COMPLETED_MAYBE);
	}
	for (int i0 = 0; i0 < 2; ++ i0) {
	    DblArray3Helper.write(ostream, value.point[i0]);
	}
    }

} // struct ExtraJointInfo

/*
 * Enumeration of three extra joint kinds. Each kind is a single instance registered by its integer
 * code in __array, so from_int returns that same instance for a wire value.
 */
package jp.go.mivonex.hrp.simulator;

public class ExtraJointType implements org.omg.CORBA.portable.IDLEntity {

    public int
	value()
    {
	return __value;
    }

    public static ExtraJointType
	from_int(
		int value
	)
    {
	// Only codes 0 to 2 are accepted. For example, from_int(3) throws BAD_PARAM because __size is
	// 3.
	if(value >= 0 && value < __size) {
	    return __array[value];
	}
	else {
	    throw new org.omg.CORBA.BAD_PARAM();
	}
    }

    protected
	ExtraJointType(
		int value
	)
    {
	__value = value;
	// Each constructed constant registers itself at its own index. This works only because __size
	// and __array are declared, and so initialized, before the constants below.
	__array[__value] = this;
    }

    private int __value;
    private static int __size = 3;
    private static ExtraJointType[] __array = new ExtraJointType[__size];

    public static final int _EJ_XYZ = 0;
    public static final ExtraJointType EJ_XYZ = new ExtraJointType(_EJ_XYZ);
    public static final int _EJ_XY = 1;
    public static final ExtraJointType EJ_XY = new ExtraJointType(_EJ_XY);
    public static final int _EJ_Z = 2;
    public static final ExtraJointType EJ_Z = new ExtraJointType(_EJ_Z);

} // enum ExtraJointType

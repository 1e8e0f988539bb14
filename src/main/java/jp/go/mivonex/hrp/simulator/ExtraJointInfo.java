/*
 * Value object for one extra joint: a name, a joint type, an axis, two link names and two points,
 * carried over the wire by ExtraJointInfoHelper. All fields are public and start as null.
 */
package jp.go.mivonex.hrp.simulator;

import org.omg.CORBA.portable.IDLEntity;

public final class ExtraJointInfo implements IDLEntity {

    public ExtraJointInfo() {
    }

    public ExtraJointInfo(
	    java.lang.String name,
	    jp.go.mivonex.hrp.simulator.ExtraJointType jointType,
	    double [] axis,
	    java.lang.String[] link,
	    double [][] point
    ) {
        this.name = name;
        this.jointType = jointType;
        this.axis = axis;
        this.link = link;
        this.point = point;
    }

    public java.lang.String name = null;
    public jp.go.mivonex.hrp.simulator.ExtraJointType jointType = null;
    public double[] axis = null;
    public java.lang.String[] link = null;
    public double[][] point = null;

} // struct ExtraJointInfo

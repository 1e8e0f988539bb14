/*
 * Dispatches incoming remote requests for the dynamics simulator interface to the abstract
 * operations that a subclass implements. _invoke looks the operation name up in the static
 * _methods table and reads each argument from the request stream in declared order. It then calls
 * the matching operation, creates the reply, and writes any return value and out parameters into
 * it. Operations with out parameters are given a fresh holder whose value field the implementation
 * fills before it is written back. _all_interfaces and _this report and narrow the object using
 * the repository ids in __ids.
 */
package jp.go.mivonex.hrp.simulator;

import jp.go.mivonex.hrp.simulator.DynamicsSimulatorPackage.IntegrateMethodHelper;
import jp.go.mivonex.hrp.simulator.DynamicsSimulatorPackage.JointDriveModeHelper;
import jp.go.mivonex.hrp.simulator.DynamicsSimulatorPackage.LinkDataType;
import jp.go.mivonex.hrp.simulator.DynamicsSimulatorPackage.LinkDataTypeHelper;
import jp.go.mivonex.hrp.simulator.DynamicsSimulatorPackage.SensorOptionHelper;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Concrete servants extend this class and supply every DynamicsSimulatorOperations method; the ORB
 * reaches them only through _invoke from InvokeHandler.
 */
public abstract class DynamicsSimulatorPOA extends Servant
    implements DynamicsSimulatorOperations, org.omg.CORBA.portable.InvokeHandler
{

    /**
     * method is the operation name, input is positioned at the first in argument, and handler
     * creates the reply stream that is returned. Nothing here catches exceptions, so an exception
     * thrown by an operation leaves _invoke before any reply is created.
     */
    public OutputStream _invoke(final String method, final InputStream input, final ResponseHandler handler) {
	OutputStream output = null;
	// An unknown operation name yields null here and is rejected before any argument is read.
	Integer __methodIndex = (Integer)_methods.get(method);
	if (__methodIndex == null) {
	    // COMPLETED_MAYBE is reported because the caller cannot tell how far the request got.
	    throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
	}

	// Each case number must equal the index stored for that name in the static block below. Adding
	// an operation needs both a put entry and a case with the same number, or the request falls to
	// the default branch.
	switch (__methodIndex.intValue()) {

	    case 0: {
		destroy();
		output = handler.createReply();
		break;
	    }

	    case 1: {
		// Arguments must be read in exactly the order the client wrote them. For init, that order
		// is a double, then the integration method enum, then the sensor option. Swapping two
		// reads would reinterpret the bytes of one argument as another.
		final double __arg0 = input.read_double();
		final jp.go.mivonex.hrp.simulator.DynamicsSimulatorPackage.IntegrateMethod __arg1 = IntegrateMethodHelper.read(input);
		final jp.go.mivonex.hrp.simulator.DynamicsSimulatorPackage.SensorOption __arg2 = SensorOptionHelper.read(input);
		init(__arg0,__arg1,__arg2);
		output = handler.createReply();
		break;
	    }

	    case 2: {
		final java.lang.String __arg0 = input.read_string();
		final java.lang.String __arg1 = input.read_string();
		final java.lang.String __arg2 = input.read_string();
		final java.lang.String __arg3 = input.read_string();
		final double __arg4 = input.read_double();
		final double __arg5 = input.read_double();
		final double[] __arg6 = DblSequence6Helper.read(input);
		final double[] __arg7 = DblSequence6Helper.read(input);
		final double __arg8 = input.read_double();
		final double __arg9 = input.read_double();
		// Ten values are read before the call: four strings, two doubles, two sequences and two
		// more doubles, passed positionally.
		registerCollisionCheckPair(__arg0,__arg1,__arg2,__arg3,__arg4,__arg5,__arg6,__arg7,__arg8,__arg9);
		output = handler.createReply();
		break;
	    }

	    case 3: {
		final java.lang.String __arg0 = input.read_string();
		final java.lang.String __arg1 = input.read_string();
		final java.lang.String __arg2 = input.read_string();
		final java.lang.String __arg3 = input.read_string();
		final double __arg4 = input.read_double();
		registerIntersectionCheckPair(__arg0,__arg1,__arg2,__arg3,__arg4);
		output = handler.createReply();
		break;
	    }

	    case 4: {
		final java.lang.String __arg0 = input.read_string();
		final java.lang.String __arg1 = input.read_string();
		final java.lang.String __arg2 = input.read_string();
		final java.lang.String __arg3 = input.read_string();
		final double[] __arg4 = DblSequence3Helper.read(input);
		final double[] __arg5 = DblSequence3Helper.read(input);
		final ExtraJointType __arg6 = ExtraJointTypeHelper.read(input);
		final double[] __arg7 = DblSequence3Helper.read(input);
		final java.lang.String __arg8 = input.read_string();
		registerExtraJoint(__arg0,__arg1,__arg2,__arg3,__arg4,__arg5,__arg6,__arg7,__arg8);
		output = handler.createReply();
		break;
	    }

	    case 5: {
		final java.lang.String __arg0 = input.read_string();
		final java.lang.String __arg1 = input.read_string();
		// The holder starts empty. The implementation must set __result.value, because that field
		// is written into the reply after the call returns.
		final DblSequence6Holder __result = new DblSequence6Holder();
		getExtraJointConstraintForce(__arg0,__arg1,__result);
		// The reply is created only after the operation returns, so a call that throws produces no
		// reply body.
		output = handler.createReply();
		DblSequence6Helper.write(output,__result.value);
		break;
	    }

	    case 6: {
		final java.lang.String __arg0 = input.read_string();
		final java.lang.String __arg1 = input.read_string();
		final DblSequenceHolder __result = new DblSequenceHolder();
		getCharacterSensorValues(__arg0,__arg1,__result);
		output = handler.createReply();
		DblSequenceHelper.write(output,__result.value);
		break;
	    }

	    case 7: {
		initSimulation();
		output = handler.createReply();
		break;
	    }

	    case 8: {
		stepSimulation();
		output = handler.createReply();
		break;
	    }

	    case 9: {
		final java.lang.String __arg0 = input.read_string();
		final java.lang.String __arg1 = input.read_string();
		final LinkDataType __arg2 = LinkDataTypeHelper.read(input);
		final double[] __arg3 = DblSequenceHelper.read(input);
		setCharacterLinkData(__arg0,__arg1,__arg2,__arg3);
		output = handler.createReply();
		break;
	    }

	    case 10: {
		final java.lang.String __arg0 = input.read_string();
		final java.lang.String __arg1 = input.read_string();
		final LinkDataType __arg2 = LinkDataTypeHelper.read(input);
		final DblSequenceHolder __result = new DblSequenceHolder();
		getCharacterLinkData(__arg0,__arg1,__arg2,__result);
		output = handler.createReply();
		DblSequenceHelper.write(output,__result.value);
		break;
	    }

	    case 11: {
		final java.lang.String __arg0 = input.read_string();
		final LinkDataType __arg1 = LinkDataTypeHelper.read(input);
		final DblSequenceHolder __result = new DblSequenceHolder();
		getCharacterAllLinkData(__arg0,__arg1,__result);
		output = handler.createReply();
		DblSequenceHelper.write(output,__result.value);
		break;
	    }

	    case 12: {
		final java.lang.String __arg0 = input.read_string();
		final LinkDataType __arg1 = LinkDataTypeHelper.read(input);
		final double[] __arg2 = DblSequenceHelper.read(input);
		setCharacterAllLinkData(__arg0,__arg1,__arg2);
		output = handler.createReply();
		break;
	    }

	    case 13: {
		final double[] __arg0 = DblSequence3Helper.read(input);
		setGVector(__arg0);
		output = handler.createReply();
		break;
	    }

	    case 14: {
		final DblSequence3Holder __result = new DblSequence3Holder();
		getGVector(__result);
		output = handler.createReply();
		DblSequence3Helper.write(output,__result.value);
		break;
	    }

	    case 15: {
		final java.lang.String __arg0 = input.read_string();
		final jp.go.mivonex.hrp.simulator.DynamicsSimulatorPackage.JointDriveMode __arg1 = JointDriveModeHelper.read(input);
		setCharacterAllJointModes(__arg0,__arg1);
		output = handler.createReply();
		break;
	    }

	    case 16: {
		final java.lang.String __arg0 = input.read_string();
		final java.lang.String __arg1 = input.read_string();
		final java.lang.String __arg2 = input.read_string();
		final LinkPosition __arg3 = LinkPositionHelper.read(input);
		// The boolean result of the operation is written as the only reply content.
		boolean __result = calcCharacterInverseKinematics(__arg0,__arg1,__arg2,__arg3);
		output = handler.createReply();
		output.write_boolean(__result);
		break;
	    }

	    case 17: {
		final java.lang.String __arg0 = input.read_string();
		calcCharacterForwardKinematics(__arg0);
		output = handler.createReply();
		break;
	    }

	    case 18: {
		calcWorldForwardKinematics();
		output = handler.createReply();
		break;
	    }

	    case 19: {
		final boolean __arg0 = input.read_boolean();
		boolean __result = checkCollision(__arg0);
		output = handler.createReply();
		output.write_boolean(__result);
		break;
	    }

	    case 20: {
		final boolean __arg0 = input.read_boolean();
		// The returned array is written directly as a length-prefixed sequence by
		// LinkPairSequenceHelper.
		LinkPair[] __result = checkIntersection(__arg0);
		output = handler.createReply();
		LinkPairSequenceHelper.write(output,__result);
		break;
	    }

	    case 21: {
		Distance[] __result = checkDistance();
		output = handler.createReply();
		DistanceSequenceHelper.write(output,__result);
		break;
	    }

	    case 22: {
		final WorldStateHolder __result = new WorldStateHolder();
		getWorldState(__result);
		output = handler.createReply();
		WorldStateHelper.write(output,__result.value);
		break;
	    }

	    case 23: {
		final java.lang.String __arg0 = input.read_string();
		final SensorStateHolder __result = new SensorStateHolder();
		getCharacterSensorState(__arg0,__result);
		output = handler.createReply();
		SensorStateHelper.write(output,__result.value);
		break;
	    }

	    case 24: {
		final java.lang.String __arg0 = input.read_string();
		final LinkPairSequenceHolder __collisions = new LinkPairSequenceHolder();
		// The reply carries the return value first and the out parameter second; a client reads
		// them back in that same order.
		boolean __result = getCharacterCollidingPairs(__arg0,__collisions);
		output = handler.createReply();
		output.write_boolean(__result);
		LinkPairSequenceHelper.write(output,__collisions.value);
		break;
	    }

	    case 25: {
		final java.lang.String __arg0 = input.read_string();
		final java.lang.String __arg1 = input.read_string();
		final java.lang.String __arg2 = input.read_string();
		final DblSequenceHolder __result = new DblSequenceHolder();
		calcCharacterJacobian(__arg0,__arg1,__arg2,__result);
		output = handler.createReply();
		DblSequenceHelper.write(output,__result.value);
		break;
	    }

	    case 26: {
		final java.lang.String __arg0 = input.read_string();
		final jp.go.mivonex.hrp.simulator.BodyInfo __arg1 = BodyInfoHelper.read(input);
		registerCharacter(__arg0,__arg1);
		output = handler.createReply();
		break;
	    }

	    // Reached only if _methods holds an index that has no case above.
	    default:
		throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
	}

	// Every case assigns output before breaking, so a normal return always hands back the reply
	// stream.
	return output;
    }

    /**
     * Maps each operation name to its case index in _invoke. It is filled once by the static
     * initializer and only read afterwards.
     */
    private static java.util.Hashtable _methods = new java.util.Hashtable();

    static {
	_methods.put("destroy", new java.lang.Integer(0));
	_methods.put("init", new java.lang.Integer(1));
	_methods.put("registerCollisionCheckPair", new java.lang.Integer(2));
	_methods.put("registerIntersectionCheckPair", new java.lang.Integer(3));
	_methods.put("registerExtraJoint", new java.lang.Integer(4));
	_methods.put("getExtraJointConstraintForce", new java.lang.Integer(5));
	_methods.put("getCharacterSensorValues", new java.lang.Integer(6));
	_methods.put("initSimulation", new java.lang.Integer(7));
	_methods.put("stepSimulation", new java.lang.Integer(8));
	_methods.put("setCharacterLinkData", new java.lang.Integer(9));
	_methods.put("getCharacterLinkData", new java.lang.Integer(10));
	_methods.put("getCharacterAllLinkData", new java.lang.Integer(11));
	_methods.put("setCharacterAllLinkData", new java.lang.Integer(12));
	_methods.put("setGVector", new java.lang.Integer(13));
	_methods.put("getGVector", new java.lang.Integer(14));
	_methods.put("setCharacterAllJointModes", new java.lang.Integer(15));
	_methods.put("calcCharacterInverseKinematics", new java.lang.Integer(16));
	_methods.put("calcCharacterForwardKinematics", new java.lang.Integer(17));
	_methods.put("calcWorldForwardKinematics", new java.lang.Integer(18));
	_methods.put("checkCollision", new java.lang.Integer(19));
	_methods.put("checkIntersection", new java.lang.Integer(20));
	_methods.put("checkDistance", new java.lang.Integer(21));
	_methods.put("getWorldState", new java.lang.Integer(22));
	_methods.put("getCharacterSensorState", new java.lang.Integer(23));
	_methods.put("getCharacterCollidingPairs", new java.lang.Integer(24));
	_methods.put("calcCharacterJacobian", new java.lang.Integer(25));
	_methods.put("registerCharacter", new java.lang.Integer(26));
    }

    // Type-specific CORBA::Object operations

    private static String[] __ids = {
	"IDL:OpenHRP/DynamicsSimulator:1.0",
	"IDL:OpenHRP/World:1.0"};

    /**
     * The array is cloned so callers cannot change the shared __ids list. The interface's own id
     * comes first, followed by the one it inherits.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId) {
	return __ids.clone();
    }

    /**
     * Narrows the generic reference from _this_object to the typed DynamicsSimulator interface.
     */
    public DynamicsSimulator _this() {
	return DynamicsSimulatorHelper.narrow(super._this_object());
    }

    /**
     * Same as _this(), but obtains the reference through the given ORB.
     */
    public DynamicsSimulator _this(org.omg.CORBA.ORB orb) {
	return DynamicsSimulatorHelper.narrow(super._this_object(orb));
    }

} // class DynamicsSimulatorPOA

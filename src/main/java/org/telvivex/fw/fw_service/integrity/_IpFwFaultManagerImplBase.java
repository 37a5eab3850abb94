/*
 * Receives incoming CORBA requests for the fault manager interface and turns each one into a call
 * on an abstract method that a concrete subclass implements. A static table maps each operation
 * name to an index. _invoke looks the name up, reads the arguments from the request stream in a
 * fixed order, calls the matching method, and builds either a normal reply or an exception reply
 * through the ORB's response handler. The class also reports its repository IDs so the ORB can
 * answer type queries about it.
 */
package org.telvivex.fw.fw_service.integrity;

/**
 * Subclasses supply the IpFwFaultManager operations. Extending ObjectImpl and implementing
 * InvokeHandler lets the ORB route each request to _invoke.
 */
public abstract class _IpFwFaultManagerImplBase extends org.omg.CORBA_2_3.portable.ObjectImpl implements org.telvivex.fw.fw_service.integrity.IpFwFaultManager, org.omg.CORBA.portable.InvokeHandler
{

  // Maps each operation name to its dispatch index in _invoke
private static java.util.Hashtable _methods = new java.util.Hashtable ();
/**
 * Filled once at class load, before any request can be dispatched. Names must match the operation
 * names sent by clients exactly, because the lookup uses the string as a case-sensitive key.
 */
static
{
_methods.put ("activityTestReq", new java.lang.Integer (0));
_methods.put ("svcActivityTestRes", new java.lang.Integer (1));
_methods.put ("appUnavailableInd", new java.lang.Integer (2));
_methods.put ("genFaultStatsRecordReq", new java.lang.Integer (3));
_methods.put ("svcUnavailableInd", new java.lang.Integer (4));
_methods.put ("svcActivityTestErr", new java.lang.Integer (5));
_methods.put ("genFaultStatsRecordRes", new java.lang.Integer (6));
_methods.put ("genFaultStatsRecordErr", new java.lang.Integer (7));
_methods.put ("generateFaultStatsRecordRes", new java.lang.Integer (8));
_methods.put ("generateFaultStatsRecordErr", new java.lang.Integer (9));
_methods.put ("svcAvailStatusInd", new java.lang.Integer (10));
_methods.put ("generateFaultStatisticsRecordReq", new java.lang.Integer (11));
_methods.put ("generateFaultStatisticsRecordRes", new java.lang.Integer (12));
_methods.put ("generateFaultStatisticsRecordErr", new java.lang.Integer (13));
}

/**
 * Returns the stream the ORB sends back as the reply. Every matched operation creates one, normal
 * or exception, so the result is non-null whenever no exception escapes this method.
 */
public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
{
  org.omg.CORBA.portable.OutputStream out = null;
  // For example, "svcActivityTestErr" yields 5, so case 5 reads one long test ID and calls
  // svcActivityTestErr with it.
  java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
  // An unknown name gives null here and is rejected with BAD_OPERATION. COMPLETED_MAYBE tells the
  // client the completion state is not known.
  if (__method == null)
    throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

  switch (__method.intValue ())
  {
       case 0:  // integrity/IpFwFaultManager/activityTestReq
       {
         try {
           // Arguments are read in the same order the client wrote them. A CORBA long is 32 bits
           // and maps to a Java int. Swapping these reads would misparse the stream, since the
           // encoded fields carry no names.
           int activityTestID = in.read_long ();
           org.telvivex.fw.TpSubjectType testSubject = org.telvivex.fw.TpSubjectTypeHelper.read (in);
           this.activityTestReq (activityTestID, testSubject);
           // The reply is created only after the call returns. If the method throws a declared
           // exception, this line is skipped and an exception reply is built instead.
           out = $rh.createReply();
         } catch (org.telvivex.TpCommonExceptions $ex) {
           out = $rh.createExceptionReply ();
           org.telvivex.TpCommonExceptionsHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // integrity/IpFwFaultManager/svcActivityTestRes
       {
         try {
           int activityTestID = in.read_long ();
           String activityTestResult = in.read_string ();
           this.svcActivityTestRes (activityTestID, activityTestResult);
           out = $rh.createReply();
         } catch (org.telvivex.TpCommonExceptions $ex) {
           out = $rh.createExceptionReply ();
           org.telvivex.TpCommonExceptionsHelper.write (out, $ex);
         } catch (org.telvivex.fw.P_INVALID_ACTIVITY_TEST_ID $ex) {
           // This second handler sends the invalid-test-ID exception back to the client. Any
           // exception not listed in these handlers is not turned into a reply here and propagates
           // out of _invoke.
           out = $rh.createExceptionReply ();
           org.telvivex.fw.P_INVALID_ACTIVITY_TEST_IDHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // integrity/IpFwFaultManager/appUnavailableInd
       {
         try {
           // This operation takes no arguments, so nothing is read from the input stream before
           // the call.
           this.appUnavailableInd ();
           out = $rh.createReply();
         } catch (org.telvivex.TpCommonExceptions $ex) {
           out = $rh.createExceptionReply ();
           org.telvivex.TpCommonExceptionsHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // integrity/IpFwFaultManager/genFaultStatsRecordReq
       {
         try {
           // The time interval is read before the subject, matching the argument order of
           // genFaultStatsRecordReq.
           org.telvivex.TpTimeInterval timePeriod = org.telvivex.TpTimeIntervalHelper.read (in);
           org.telvivex.fw.TpSubjectType recordSubject = org.telvivex.fw.TpSubjectTypeHelper.read (in);
           this.genFaultStatsRecordReq (timePeriod, recordSubject);
           out = $rh.createReply();
         } catch (org.telvivex.TpCommonExceptions $ex) {
           out = $rh.createExceptionReply ();
           org.telvivex.TpCommonExceptionsHelper.write (out, $ex);
         }
         break;
       }

       case 4:  // integrity/IpFwFaultManager/svcUnavailableInd
       {
         try {
           org.telvivex.fw.TpSvcUnavailReason reason = org.telvivex.fw.TpSvcUnavailReasonHelper.read (in);
           this.svcUnavailableInd (reason);
           out = $rh.createReply();
         } catch (org.telvivex.TpCommonExceptions $ex) {
           out = $rh.createExceptionReply ();
           org.telvivex.TpCommonExceptionsHelper.write (out, $ex);
         }
         break;
       }

       case 5:  // integrity/IpFwFaultManager/svcActivityTestErr
       {
         try {
           int activityTestID = in.read_long ();
           this.svcActivityTestErr (activityTestID);
           out = $rh.createReply();
         } catch (org.telvivex.TpCommonExceptions $ex) {
           out = $rh.createExceptionReply ();
           org.telvivex.TpCommonExceptionsHelper.write (out, $ex);
         } catch (org.telvivex.fw.P_INVALID_ACTIVITY_TEST_ID $ex) {
           out = $rh.createExceptionReply ();
           org.telvivex.fw.P_INVALID_ACTIVITY_TEST_IDHelper.write (out, $ex);
         }
         break;
       }

       case 6:  // integrity/IpFwFaultManager/genFaultStatsRecordRes
       {
         try {
           org.telvivex.fw.TpFaultStatsRecord faultStatistics = org.telvivex.fw.TpFaultStatsRecordHelper.read (in);
           // The service ID list follows the statistics record in the request and comes back as a
           // String array.
           String serviceIDs[] = org.telvivex.fw.TpServiceIDListHelper.read (in);
           this.genFaultStatsRecordRes (faultStatistics, serviceIDs);
           out = $rh.createReply();
         } catch (org.telvivex.TpCommonExceptions $ex) {
           out = $rh.createExceptionReply ();
           org.telvivex.TpCommonExceptionsHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // integrity/IpFwFaultManager/genFaultStatsRecordErr
       {
         try {
           // Mirrors case 6, with an error value in place of the statistics record, followed by
           // the same service ID list.
           org.telvivex.fw.TpFaultStatisticsError faultStatisticsError = org.telvivex.fw.TpFaultStatisticsErrorHelper.read (in);
           String serviceIDs[] = org.telvivex.fw.TpServiceIDListHelper.read (in);
           this.genFaultStatsRecordErr (faultStatisticsError, serviceIDs);
           out = $rh.createReply();
         } catch (org.telvivex.TpCommonExceptions $ex) {
           out = $rh.createExceptionReply ();
           org.telvivex.TpCommonExceptionsHelper.write (out, $ex);
         }
         break;
       }

       case 8:  // integrity/IpFwFaultManager/generateFaultStatsRecordRes
       {
         try {
           // Differs from case 6 only in having no trailing service ID list, so exactly one record
           // is read.
           org.telvivex.fw.TpFaultStatsRecord faultStatistics = org.telvivex.fw.TpFaultStatsRecordHelper.read (in);
           this.generateFaultStatsRecordRes (faultStatistics);
           out = $rh.createReply();
         } catch (org.telvivex.TpCommonExceptions $ex) {
           out = $rh.createExceptionReply ();
           org.telvivex.TpCommonExceptionsHelper.write (out, $ex);
         }
         break;
       }

       case 9:  // integrity/IpFwFaultManager/generateFaultStatsRecordErr
       {
         try {
           org.telvivex.fw.TpFaultStatisticsError faultStatisticsError = org.telvivex.fw.TpFaultStatisticsErrorHelper.read (in);
           this.generateFaultStatsRecordErr (faultStatisticsError);
           out = $rh.createReply();
         } catch (org.telvivex.TpCommonExceptions $ex) {
           out = $rh.createExceptionReply ();
           org.telvivex.TpCommonExceptionsHelper.write (out, $ex);
         }
         break;
       }

       case 10:  // integrity/IpFwFaultManager/svcAvailStatusInd
       {
         try {
           org.telvivex.fw.TpSvcAvailStatusReason reason = org.telvivex.fw.TpSvcAvailStatusReasonHelper.read (in);
           this.svcAvailStatusInd (reason);
           out = $rh.createReply();
         } catch (org.telvivex.TpCommonExceptions $ex) {
           out = $rh.createExceptionReply ();
           org.telvivex.TpCommonExceptionsHelper.write (out, $ex);
         }
         break;
       }

       case 11:  // integrity/IpFwFaultManager/generateFaultStatisticsRecordReq
       {
         try {
           // The request ID comes first, ahead of the time interval and the subject.
           int faultStatsReqID = in.read_long ();
           org.telvivex.TpTimeInterval timePeriod = org.telvivex.TpTimeIntervalHelper.read (in);
           org.telvivex.fw.TpSubjectType recordSubject = org.telvivex.fw.TpSubjectTypeHelper.read (in);
           this.generateFaultStatisticsRecordReq (faultStatsReqID, timePeriod, recordSubject);
           out = $rh.createReply();
         } catch (org.telvivex.TpCommonExceptions $ex) {
           out = $rh.createExceptionReply ();
           org.telvivex.TpCommonExceptionsHelper.write (out, $ex);
         }
         break;
       }

       case 12:  // integrity/IpFwFaultManager/generateFaultStatisticsRecordRes
       {
         try {
           int faultStatsReqID = in.read_long ();
           org.telvivex.fw.TpFaultStatsRecord faultStatistics = org.telvivex.fw.TpFaultStatsRecordHelper.read (in);
           this.generateFaultStatisticsRecordRes (faultStatsReqID, faultStatistics);
           out = $rh.createReply();
         } catch (org.telvivex.TpCommonExceptions $ex) {
           out = $rh.createExceptionReply ();
           org.telvivex.TpCommonExceptionsHelper.write (out, $ex);
         }
         break;
       }

       case 13:  // integrity/IpFwFaultManager/generateFaultStatisticsRecordErr
       {
         try {
           // As in cases 11 and 12, the leading request ID is read before the operation's other
           // value.
           int faultStatsReqID = in.read_long ();
           org.telvivex.fw.TpFaultStatisticsError faultStatisticsError = org.telvivex.fw.TpFaultStatisticsErrorHelper.read (in);
           this.generateFaultStatisticsRecordErr (faultStatsReqID, faultStatisticsError);
           out = $rh.createReply();
         } catch (org.telvivex.TpCommonExceptions $ex) {
           out = $rh.createExceptionReply ();
           org.telvivex.TpCommonExceptionsHelper.write (out, $ex);
         }
         break;
       }

       // Reached only if a table index had no case. Each of the fourteen table entries, 0 to 13,
       // has a case above.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
  }

  return out;
} // _invoke

  // Type-specific CORBA::Object operations
private static String[] __ids = {
    "IDL:org/telvivex/fw/fw_service/integrity/IpFwFaultManager:1.0", 
    "IDL:org/telvivex/IpInterface:1.0"};

/**
 * Lists this interface's repository ID first, followed by the IpInterface ID. Returns the static
 * array itself, not a copy.
 */
public String[] _ids ()
  {
    return __ids;
  }


} // class _IpFwFaultManagerImplBase

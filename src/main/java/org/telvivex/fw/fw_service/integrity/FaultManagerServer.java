/*
 * Logs each fault-manager request as one line on the PrintStream it is given: the operation name,
 * then each argument separated by spaces. Enums are logged by their integer value, and periods and
 * statistics records are flattened by the text helpers. activityTestReq adds its ID to a
 * per-instance set. svcActivityTestRes and svcActivityTestErr log first and then check that set,
 * so a result for an unrequested ID is still logged before P_INVALID_ACTIVITY_TEST_ID is thrown. A
 * request must therefore reach this servant before its result or error does.
 */
package org.telvivex.fw.fw_service.integrity;

import java.io.PrintStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.omg.CORBA.ORB;
import org.telvivex.TpCommonExceptions;
import org.telvivex.TpTimeInterval;
import org.telvivex.fw.P_INVALID_ACTIVITY_TEST_ID;
import org.telvivex.fw.TpFaultStatisticsError;
import org.telvivex.fw.TpFaultStats;
import org.telvivex.fw.TpFaultStatsRecord;
import org.telvivex.fw.TpSubjectType;
import org.telvivex.fw.TpSvcAvailStatusReason;
import org.telvivex.fw.TpSvcUnavailReason;

/**
 * Example fault manager servant: writes one line per request, the operation's name and the values
 * it received, and rejects an activity test result or error for an ID it was never asked to test.
 * main hosts it on an ORB and prints its stringified reference.
 */
public class FaultManagerServer extends _IpFwFaultManagerImplBase
{
  /**
   * Every call to print writes exactly one line here with println.
   */
  private final PrintStream log;
  /**
   * Nothing removes an ID, so once requested it stays valid for any number of results or errors. A
   * concurrent key set lets requests dispatched on different threads add and check IDs without
   * extra locking.
   */
  private final Set<Integer> activityTestIDs = ConcurrentHashMap.newKeySet ();

  public FaultManagerServer (PrintStream log)
  {
    this.log = log;
  }

  public static void main (String[] args)
  {
    ORB orb = ORB.init (args, null);
    FaultManagerServer servant = new FaultManagerServer (System.out);
    // Connecting registers the servant with the ORB; this must happen before object_to_string can
    // produce its reference.
    orb.connect (servant);
    System.out.println (orb.object_to_string (servant));
    // Blocks the main thread while the ORB serves incoming requests.
    orb.run ();
  }

  private void print (String operation, Object... values)
  {
    // print("svcActivityTestErr", 7) yields "svcActivityTestErr 7"; with no values the line is
    // just the operation name.
    StringBuilder line = new StringBuilder (operation);
    for (Object value : values)
      line.append (' ').append (value);
    log.println (line);
  }

  private static String text (TpTimeInterval period)
  {
    // Start and stop times are separated by one space.
    return period.StartTime + " " + period.StopTime;
  }

  private static String text (TpFaultStatsRecord record)
  {
    StringBuilder text = new StringBuilder (text (record.Period));
    // Each entry adds " fault:occurrences", so entries (4,2) and (5,6) give the period followed by
    // " 4:2 5:6". An empty set leaves only the period.
    for (TpFaultStats stats : record.FaultStatsSet)
      text.append (' ').append (stats.Fault).append (':').append (stats.Occurrences);
    return text.toString ();
  }

  private void checkRequested (int activityTestID) throws P_INVALID_ACTIVITY_TEST_ID
  {
    // For ID 8 the message reads "activity test 8 was never requested".
    if (!activityTestIDs.contains (activityTestID))
      throw new P_INVALID_ACTIVITY_TEST_ID ("activity test " + activityTestID + " was never requested");
  }

  public void activityTestReq (int activityTestID, TpSubjectType testSubject) throws TpCommonExceptions
  {
    print ("activityTestReq", activityTestID, testSubject.value ());
    // The ID is added after logging; adding one that is already present changes nothing.
    activityTestIDs.add (activityTestID);
  }

  public void svcActivityTestRes (int activityTestID, String activityTestResult) throws TpCommonExceptions, P_INVALID_ACTIVITY_TEST_ID
  {
    print ("svcActivityTestRes", activityTestID, activityTestResult);
    // The check runs after print, so a rejected result still appears in the log.
    checkRequested (activityTestID);
  }

  public void appUnavailableInd () throws TpCommonExceptions
  {
    print ("appUnavailableInd");
  }

  public void genFaultStatsRecordReq (TpTimeInterval timePeriod, TpSubjectType recordSubject) throws TpCommonExceptions
  {
    print ("genFaultStatsRecordReq", text (timePeriod), recordSubject.value ());
  }

  public void svcUnavailableInd (TpSvcUnavailReason reason) throws TpCommonExceptions
  {
    print ("svcUnavailableInd", reason.value ());
  }

  public void svcActivityTestErr (int activityTestID) throws TpCommonExceptions, P_INVALID_ACTIVITY_TEST_ID
  {
    print ("svcActivityTestErr", activityTestID);
    checkRequested (activityTestID);
  }

  public void genFaultStatsRecordRes (TpFaultStatsRecord faultStatistics, String[] serviceIDs) throws TpCommonExceptions
  {
    // The IDs are joined with commas, e.g. "svc-a,svc-b". An empty array yields an empty string,
    // which leaves a trailing space after the record text.
    print ("genFaultStatsRecordRes", text (faultStatistics), String.join (",", serviceIDs));
  }

  public void genFaultStatsRecordErr (TpFaultStatisticsError faultStatisticsError, String[] serviceIDs) throws TpCommonExceptions
  {
    print ("genFaultStatsRecordErr", faultStatisticsError.value (), String.join (",", serviceIDs));
  }

  public void generateFaultStatsRecordRes (TpFaultStatsRecord faultStatistics) throws TpCommonExceptions
  {
    print ("generateFaultStatsRecordRes", text (faultStatistics));
  }

  public void generateFaultStatsRecordErr (TpFaultStatisticsError faultStatisticsError) throws TpCommonExceptions
  {
    print ("generateFaultStatsRecordErr", faultStatisticsError.value ());
  }

  public void svcAvailStatusInd (TpSvcAvailStatusReason reason) throws TpCommonExceptions
  {
    print ("svcAvailStatusInd", reason.value ());
  }

  public void generateFaultStatisticsRecordReq (int faultStatsReqID, TpTimeInterval timePeriod, TpSubjectType recordSubject) throws TpCommonExceptions
  {
    print ("generateFaultStatisticsRecordReq", faultStatsReqID, text (timePeriod), recordSubject.value ());
  }

  public void generateFaultStatisticsRecordRes (int faultStatsReqID, TpFaultStatsRecord faultStatistics) throws TpCommonExceptions
  {
    print ("generateFaultStatisticsRecordRes", faultStatsReqID, text (faultStatistics));
  }

  public void generateFaultStatisticsRecordErr (int faultStatsReqID, TpFaultStatisticsError faultStatisticsError) throws TpCommonExceptions
  {
    print ("generateFaultStatisticsRecordErr", faultStatsReqID, faultStatisticsError.value ());
  }
}

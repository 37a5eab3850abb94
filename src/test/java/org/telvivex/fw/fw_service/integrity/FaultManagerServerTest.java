/*
 * Runs one server ORB and one client ORB on loopback and connects two FaultManagerServer servants:
 * a plain one, and one whose appUnavailableInd always throws. Client references to both are
 * obtained from their stringified forms, so every call is marshalled through the ORB rather than
 * made directly. Both servants log into one shared buffer, which is cleared before each test;
 * assertReceived splits it into lines and compares them with the expected sequence. Servant state
 * is shared across tests, so activity-test IDs requested in one test remain accepted in later
 * ones.
 */
package org.telvivex.fw.fw_service.integrity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.telvivex.TpCommonExceptions;
import org.telvivex.TpTimeInterval;
import org.telvivex.fw.P_INVALID_ACTIVITY_TEST_ID;
import org.telvivex.fw.TpFaultStatisticsError;
import org.telvivex.fw.TpFaultStats;
import org.telvivex.fw.TpFaultStatsRecord;
import org.telvivex.fw.TpSubjectType;
import org.telvivex.fw.TpSvcAvailStatusReason;
import org.telvivex.fw.TpSvcUnavailReason;

/** Each job of _IpFwFaultManagerImplBase, called through a second ORB over loopback. */
public class FaultManagerServerTest
{
  private static final String[] LOOPBACK = { "-ORBServerHost", "127.0.0.1" };
  /**
   * Static and shared by both servants, so any logged line from either servant lands in the same
   * buffer.
   */
  private static final ByteArrayOutputStream lines = new ByteArrayOutputStream ();
  private static ORB server;
  private static ORB client;
  private static IpFwFaultManager manager;
  private static IpFwFaultManager busyManager;

  @BeforeClass
  public static void start ()
  {
    // Autoflush makes each println reach the buffer before an assertion reads it.
    PrintStream log = new PrintStream (lines, true);
    FaultManagerServer servant = new FaultManagerServer (log);
    // Fails appUnavailableInd with exception type 3 and text "busy", so errorsComeBackAsReplies
    // can check that a user exception survives the round trip.
    FaultManagerServer busy = new FaultManagerServer (log) {
      @Override
      public void appUnavailableInd () throws TpCommonExceptions
      {
        throw new TpCommonExceptions (3, "busy");
      }
    };
    server = ORB.init (LOOPBACK, null);
    server.connect (servant);
    server.connect (busy);
    client = ORB.init (LOOPBACK, null);
    // Going through the client ORB's string_to_object yields a stub bound to the server, not the
    // local servant object.
    manager = IpFwFaultManagerHelper.narrow (client.string_to_object (server.object_to_string (servant)));
    busyManager = IpFwFaultManagerHelper.narrow (client.string_to_object (server.object_to_string (busy)));
  }

  @AfterClass
  public static void stop ()
  {
    // Both ORBs are torn down once after all tests, so the servants stay connected throughout.
    client.destroy ();
    server.destroy ();
  }

  @Before
  public void clearLines ()
  {
    // The buffer is static, so without this reset lines from earlier tests would appear in the
    // comparison.
    lines.reset ();
  }

  private static void assertReceived (String... expected)
  {
    // The \R pattern splits on any line break println may emit. An empty buffer splits to a single
    // empty string, not an empty array.
    assertArrayEquals (expected, lines.toString ().split ("\\R"));
  }

  /** Asks the servant itself, where _is_a on the stub would answer from the stub's own ids. */
  private static boolean servantIsA (String id) throws Exception
  {
    ObjectImpl stub = (ObjectImpl) manager;
    // Builds a raw "_is_a" request expecting a reply; the repository ID is its one argument, and
    // the servant answers with a boolean.
    OutputStream request = stub._request ("_is_a", true);
    request.write_string (id);
    return stub._invoke (request).read_boolean ();
  }

  @Test
  public void servesTheFaultManagerAsAnIpInterface () throws Exception
  {
    assertTrue (servantIsA (IpFwFaultManagerHelper.id ()));
    // The servant also reports the base interface ID, not just its own.
    assertTrue (servantIsA ("IDL:org/telvivex/IpInterface:1.0"));
    assertFalse (servantIsA ("IDL:org/telvivex/Other:1.0"));
  }

  @Test
  public void activityTestResultsAreTakenOnlyForRequestedIDs () throws Exception
  {
    manager.activityTestReq (7, TpSubjectType.P_SUBJECT_CLIENT_APP);
    // Both the result and the error for ID 7 are accepted because the request on the line before
    // recorded 7.
    manager.svcActivityTestRes (7, "passed");
    manager.svcActivityTestErr (7);
    assertReceived ("activityTestReq 7 2", "svcActivityTestRes 7 passed", "svcActivityTestErr 7");

    // IDs 8 and 9 were never requested. The exception reply carries checkRequested's message in
    // ExtraInformation, and both calls are still logged by the servant.
    P_INVALID_ACTIVITY_TEST_ID result = assertThrows (P_INVALID_ACTIVITY_TEST_ID.class, () -> manager.svcActivityTestRes (8, "passed"));
    assertEquals ("activity test 8 was never requested", result.ExtraInformation);
    assertThrows (P_INVALID_ACTIVITY_TEST_ID.class, () -> manager.svcActivityTestErr (9));
  }

  @Test
  public void availabilityIndicationsArrive () throws Exception
  {
    manager.appUnavailableInd ();
    manager.svcUnavailableInd (TpSvcUnavailReason.P_SVC_UNAVAILABLE_OVERLOADED);
    manager.svcAvailStatusInd (TpSvcAvailStatusReason.P_SVC_AVAIL_RESTORED);
    assertReceived ("appUnavailableInd", "svcUnavailableInd 3", "svcAvailStatusInd 1");
  }

  @Test
  public void faultStatisticsArriveInOrder () throws Exception
  {
    TpTimeInterval period = new TpTimeInterval ("2026-12-01T00:00", "2026-12-02T00:00");
    // Two statistics entries exercise the space-separated "fault:occurrences" formatting.
    TpFaultStatsRecord record = new TpFaultStatsRecord (period, new TpFaultStats[] { new TpFaultStats (4, 2), new TpFaultStats (5, 6) });
    String[] serviceIDs = { "svc-a", "svc-b" };
    manager.genFaultStatsRecordReq (period, TpSubjectType.P_SUBJECT_SVC);
    manager.genFaultStatsRecordRes (record, serviceIDs);
    manager.genFaultStatsRecordErr (TpFaultStatisticsError.P_FAULT_STATS_INVALID_PERIOD, serviceIDs);
    manager.generateFaultStatsRecordRes (record);
    manager.generateFaultStatsRecordErr (TpFaultStatisticsError.P_FAULT_STATS_UNAVAILABLE);
    manager.generateFaultStatisticsRecordReq (11, period, TpSubjectType.P_SUBJECT_FW);
    manager.generateFaultStatisticsRecordRes (12, record);
    manager.generateFaultStatisticsRecordErr (13, TpFaultStatisticsError.P_FAULT_STATS_INVALID_PERIOD);
    String periodText = "2026-12-01T00:00 2026-12-02T00:00";
    String recordText = periodText + " 4:2 5:6";
    // Lines must match in call order, with every enum argument logged as its integer value.
    assertReceived ("genFaultStatsRecordReq " + periodText + " 1",
                    "genFaultStatsRecordRes " + recordText + " svc-a,svc-b",
                    "genFaultStatsRecordErr 2 svc-a,svc-b",
                    "generateFaultStatsRecordRes " + recordText,
                    "generateFaultStatsRecordErr 1",
                    "generateFaultStatisticsRecordReq 11 " + periodText + " 0",
                    "generateFaultStatisticsRecordRes 12 " + recordText,
                    "generateFaultStatisticsRecordErr 13 2");
  }

  @Test
  public void errorsComeBackAsReplies ()
  {
    // The servant's user exception is sent back as a reply and rethrown on the client with the
    // same ExceptionType and ExtraInformation.
    TpCommonExceptions raised = assertThrows (TpCommonExceptions.class, busyManager::appUnavailableInd);
    assertEquals (3, raised.ExceptionType);
    assertEquals ("busy", raised.ExtraInformation);

    ObjectImpl stub = (ObjectImpl) manager;
    // A request naming an operation the servant does not define is expected to come back as
    // BAD_OPERATION.
    assertThrows (BAD_OPERATION.class, () -> stub._invoke (stub._request ("noSuchOperation", true)));
  }
}

/*
 * Holds shared constants: numeric code groups nested as interfaces (one as a class), string keys
 * and texts, boxed Integer codes and a URL pattern. Nothing here keeps state, and the only
 * behaviour is latestPmTimeKey, which builds a per-user key from a private prefix. The primitive
 * and String fields are compile-time constants, so javac copies their values into every class that
 * reads them, and changing one here means recompiling those classes too. The boxed Short and
 * Integer fields are not constant variables and are read at run time instead.
 */
package com.quanorel.ingage.app.constants;

public final class AppConstants {

    /**
     * Fields in an interface are implicitly public, static and final, so the written modifiers add
     * nothing; this group mixes int codes with a short group below.
     */
    public interface ErrorCodes {
        final public static int
                errorZero = 0,
                errorOne = 1,
                errorTwo = 2,
                errorThree = 3,
                errorFour = 4,
                errorFive = 5,
                errorSix = 6,
                errorSeven = 7,
                errorEight = 8,
                errorNine = 9,
                errorTen = 10,
                errorEleven = 11,
                errorNinetyNine = 99,
                errorNineNineNine = 999;

        /**
         * These int literals narrow to short without a cast because they are constants within
         * short range, and callers comparing against an int still match by value.
         */
        final public static short
                errorThirteen = 13,
                errorFourteen = 14,
                errorFifteen = 15,
                errorSixteen = 16;
    }

    public interface ColumnCodes {
        final public static int
                columnOne = 1,
                columnTwo = 2,
                columnThree = 3,
                columnFour = 4,
                columnFive = 5,
                columnSix = 6,
                columnSeven = 7,
                columnEight = 8,
                columnNine = 9,
                columnTen = 10,
                columnEleven = 11,
                columnSixteen = 16,
                columnSeventeen = 17,
                columnEighteen = 18,
                columnTwenty = 20,
                columnTwentyThree = 23,
                columnTwentyTwo = 22,
                columnTwentyFour = 24,
                columnTwentyFive = 25,
                columnTwentyEight = 28,
                columnThirty = 30,
                columnThirtyOne = 31,
                columnThirtyTwo = 32,
                columnThirtyThree = 33,
                columnThirtySix = 36,
                columnThirtySeven = 37,
                columnThirtyNine = 39,
                columnForty = 40,
                columnFortyOne = 41;
    }

    /**
     * Unlike its siblings this is a non-static inner class, yet its static fields compile because
     * each is a constant variable; callers read LimitCodes.limitOne without any instance.
     */
    public class LimitCodes {
        final public static int
                limitOne = 1,
                limitTwo = 2,
                limitThree = 3,
                limitFour = 4,
                limitFive = 5,
                limitSix = 6,
                limitSeven = 7,
                limitEight = 8,
                limitNine = 9,
                limitTen = 10,
                limitEleven = 11,
                limitTwelve = 12,
                limitThirteen = 13,
                limitFourteen = 14,
                limitFifteen = 15,
                limitSixteen = 16,
                limitSeventeen = 17,
                limitEighteen = 18,
                limitNineteen = 19,
                limitTwenty = 20,
                limitTwentyFive = 25;
    }

    public interface PhaseCodes {
        final public static int
                phaseZero = 0,
                phaseOne = 1,
                phaseTwo = 2,
                phaseThree = 3,
                phaseFour = 4,
                phaseFive = 5;
    }

    public interface KindCodes {
        final public static int
                kindOne = 1,
                kindTwo = 2,
                kindThree = 3;
    }

    public interface OffsetCodes {
        final public static long
                offsetMinusOne = -1L,
                offsetMinusTwo = -2L,
                offsetMinusThree = -3L,
                offsetMinusFour = -4L,
                offsetMinusFive = -5L,
                offsetMinusSix = -6L,
                offsetMinusSeven = -7L,
                offsetMinusEight = -8L,
                offsetMinusTen = -10L,
                offsetMinusEleven = -11L,
                offsetMinusThirteen = -13L;
    }

    public interface StageCodes {
        final public static int
                stageOne = 1,
                stageTwo = 2,
                stageThree = 3;
    }

    public interface ViewCodes {
        final public static int
                viewZero = 0,
                viewOne = 1,
                viewThree = 3,
                viewTwo = 2,
                viewFour = 4;
    }

    /**
     * Declaration order does not matter, and statusMinusOne holds the same -1 as
     * SentinelValues.sentinelInt, so comparisons cannot tell the two apart.
     */
    public interface StatusCodes {
        final public static int
                statusMinusOne = -1,
                statusOne = 1,
                statusZero = 0,
                statusMinusTwo = -2,
                statusFive = 5;
    }

    /**
     * The same -1 is given in each primitive type, so a value of any of these types can be
     * compared with a sentinel of its own type; -1 is exact in float and double, so == matches
     * exactly.
     */
    public interface SentinelValues {
        final public static int
                sentinelInt = -1;
        final public static long
                sentinelLong = -1L;
        final public static short
                sentinelShort = -1;
        final public static float
                sentinelFloat = -1F;
        final public static double
                sentinelDouble = -1D;
    }

    public interface TypeCodes {
        final public static int
                typeOne = 1,
                typeTwo = 2,
                typeThree = 3;
    }

    public interface FlagCodes {
        final public static int
                flagOne = 1,
                flagTwo = 2;
    }

    /**
     * Boxed Short: the int constants box because they fit in short range, and Short.equals returns
     * false for an Integer even when the numbers are equal.
     */
    public interface StateCodes {
        final public static Short
                stateZero = 0,
                stateOne = 1,
                stateTwo = 2;
    }


    /**
     * Same boxed Short form as StateCodes, with the same equals rule.
     */
    public interface LevelCodes {
        final public static Short
                levelOne = 1,
                levelTwo = 2,
                levelThree = 3;
    }

    public interface ModeCodes {
        final public static Short
                modeOne = 1,
                modeTwo = 2,
                modeThree = 3;
    }

    /**
     * passportKey here and passportFieldKey below hold the same text, so either one names the same
     * key.
     */
    final public static String
            idKey = "id",
            nameKey = "name",
            passportKey = "passport",
            tidKey = "tid",
            iconKey = "icon",
            tokenKey = "token",
            currentUserKey = "currentUser",
            companyKey = "company",
            isSuperUserKey = "isSuperUser",
            hasSubUserKey = "hasSubUser",
            pmInitiatedKey = "pm_initiated",
            pmUpgrade20Key = "pm_upgrade_2_0",
            activityFilterTypesKey = "activity_filter_types",
            historyConditionAmountKey = "history_condition_amount",
            historyConditionKey = "history_condition",
            isIndustryVersionKey = "isIndustryVersion";

    final public static String
            emptyString = "",
            zeroString = "0",
            logUserKey = "loguser",
            passportFieldKey = "passport",
            passwordKey = "password",
            latestFeedIdKey = "latest_feed_id",
            latestFeedTimeKey = "latest_feed_time",
            latestPerformanceTimeKey = "latest_performance_time",
            latestFeedlistTimeKey = "latest_feedlist_time";

    /**
     * pmAltCode fields repeat the values 41 to 45 of the matching pmCode fields, and
     * Integer.equals compares values, so both sets match the same inputs.
     */
    public static final Integer
            pmCodeEleven = 11,
            pmCodeTwelve = 12,
            pmCodeTwentyOne = 21,
            pmCodeThirtyOne = 31,
            pmCodeFortyOne = 41,
            pmCodeFortyTwo = 42,
            pmCodeFortyThree = 43,
            pmCodeFortyFour = 44,
            pmCodeFortyFive = 45,
            pmAltCodeFortyOne = 41,
            pmAltCodeFortyTwo = 42,
            pmAltCodeFortyThree = 43,
            pmAltCodeFortyFour = 44,
            pmAltCodeFortyFive = 45;

    private static final String latestPmTimeKeyPrefix = "latest_pm_time";

    /**
     * Joins the prefix, the char '_' and the decimal id, so userId 42 gives latest_pm_time_42 and
     * userId -1 gives latest_pm_time_-1.
     */
    public static String latestPmTimeKey(long userId) {
        return latestPmTimeKeyPrefix + '_' + userId;
    }

    final public static String
            tryingText = "trying",
            badgeOverflowText = "99+",
            urlRegex = "((https://|http://|www\\.|ftp://)[[A-Za-z0-9\\._\\?%&;:+\\-=/#]]*)";

}

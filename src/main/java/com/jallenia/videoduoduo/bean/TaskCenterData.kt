/*
 * Serializable snapshot of the task center: sign-in state, point and money totals, a list of daily
 * tasks and an optional list of sign-in tasks. Both nested task classes also implement
 * Serializable, which Java serialization requires for list elements written with the outer object.
 */
package com.jallenia.videoduoduo.bean

class TaskCenterData:java.io.Serializable {
    /**
     * 今天签到状态
     */
    var signed = 0

    /**
     * 双倍签到状态
     */
    var doubleSigned = 0

    /**
     * 双倍签到密钥
     */
    var doubleSignedSecret = ""

    /**
     * 连续天数
     */
    var continuityDays = 0

    /**
     * 用户金币
     */
    var point = 0

    /**
     * 用户元
     */
    var money: String? = null

    /**
     * 每日任务列表
     */
    var pointDailyTaskList = arrayListOf<PointDailyTask>()

    /**
     * 签到任务列表
     */
    var signTaskList:ArrayList<SignTask>? = null

    /**
     * Prints both lists, and their elements appear through the nested classes' own toString
     * overrides.
     */
    override fun toString(): String {
        return "TaskCenterData(signed=$signed, doubleSigned=$doubleSigned, doubleSignedSecret='$doubleSignedSecret', continuityDays=$continuityDays, point=$point, money=$money, pointDailyTaskList=$pointDailyTaskList, signTaskList=$signTaskList)"
    }


    /**
     * One daily task. Its title and description may be null, while its counters default to zero.
     */
    class PointDailyTask:java.io.Serializable {
        /**
         * 任务类型
         */
        var type = 0

        /**
         * 赚取金币
         */
        var point = 0

        var total = 0

        /**
         * 完成数量
         */
        var completeNumber = 0

        /**
         * 任务标题
         */
        var title: String? = null

        /**
         * 任务描述
         */
        var desc: String? = null

        /**
         * Starts false for a newly built task.
         */
        var received = false

        override fun toString(): String {
            return "PointDailyTask(type=$type, point=$point, total=$total, completeNumber=$completeNumber, title=$title, desc=$desc, received=$received)"
        }

    }


    /**
     * Pairs a day count with its point value, both defaulting to zero.
     */
    class SignTask:java.io.Serializable {
        var days = 0
        var point = 0

        override fun toString(): String {
            return "SignTask(days=$days, point=$point)"
        }
    }
}

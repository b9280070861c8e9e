/*
 * Single-method boolean check, so a lambda can serve as one.
 */
package user.session

 fun interface ConditionChecker {
    // 具体的条件检查应该由实现类提供
    fun check(): Boolean
}

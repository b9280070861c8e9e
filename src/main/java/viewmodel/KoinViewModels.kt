/*
 * Fetches a ViewModel from a ViewModelStore and, when it is absent, creates it through Koin's
 * factory for the given scope, qualifier and parameters. The store key depends on the qualifier
 * and scope, so instances of one class with different qualifiers or scopes get separate entries.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

object KoinViewModels {

    @JvmStatic
    fun createViewModel(
        kClass: KClass<out ViewModel>,
        store: ViewModelStore,
        extras: CreationExtras,
        qualifier: Qualifier?,
        scope: Scope,
        parametersDefinition: (() -> ParametersHolder)?
    ): ViewModel {

        val javaClass = kClass.java
        val factory = KoinViewModelFactory(kClass, scope, qualifier, parametersDefinition)
        val provider = ViewModelProvider(store, factory, extras)

        // A root scope without a qualifier uses the provider's default class-based key. Otherwise
        // qualifier "q" in scope "s1" gives the key "qs1", and "q" in the root scope gives just
        // "q".
        val key = if (qualifier == null && scope.isRoot) {
            null
        } else {
            val base = qualifier?.value ?: ""
            val scopePart = if (!scope.isRoot) scope.id else ""
            "$base$scopePart"
        }

        return if (key != null) {
            provider[key, javaClass]
        } else {
            provider[javaClass]
        }
    }
}

/*
 * The launcher activity. On creation it makes sure the notification channels exist, records the
 * app open, starts the notification setup coroutine in the lifecycle scope and handles the
 * launching intent. Later intents take the same open path. The permission launcher and
 * pendingAction are shared with the setup action. Each answer passes through
 * NotificationPermissionAnswer, which runs the waiting action and clears it.
 */
package si.alnolor.aftergleam

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import si.alnolor.aftergleam.work.Notifications
import unnamed.NotificationPermissionAnswer
import unnamed.NotificationSetupAction
import unnamed.PapersViewModel

/** The start: creates the view model, makes the notification channels, records the open and runs the start-up body. */
class MainActivity : ComponentActivity() {

    /**
     * Created lazily through the Android view model factory, so the view model is first obtained
     * when the permission answer or onCreate needs it.
     */
    private val model by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[PapersViewModel::class.java]
    }

    /** The action waiting for the notification permission's answer. */
    private val pendingAction = MutableStateFlow<((Boolean) -> Unit)?>(null)

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts.
     * Each result builds a fresh answer object around the same pendingAction.
     */
    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        NotificationPermissionAnswer(model, pendingAction).onActivityResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Notifications.ensureChannels(this)
        Notifications.appOpened(this)
        @Suppress("UNCHECKED_CAST")
        val setup = NotificationSetupAction(this, model, permission, pendingAction, null) as suspend CoroutineScope.() -> Unit
        lifecycleScope.launch(block = setup)
        open(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        open(intent)
    }

    /** A notification's paper opens that paper; its keyword runs the search for it. */
    private fun open(intent: Intent) {
        // The lookup runs on IO. An id with no stored paper opens nothing.
        intent.getStringExtra(Notifications.EXTRA_PAPER)?.let { id ->
            lifecycleScope.launch {
                val paper = withContext(Dispatchers.IO) { model.database.papersByIds(listOf(id)).firstOrNull() }
                if (paper != null) model.openPaper(paper)
            }
        }
        // The two extras are checked independently, so one intent can both open a paper and run a
        // keyword search.
        intent.getStringExtra(Notifications.EXTRA_KEYWORD)?.let { keyword ->
            model.state.value = model.state.value.copy(searchQuery = keyword)
            model.search()
        }
    }
}

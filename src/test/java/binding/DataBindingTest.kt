/*
 * Robolectric tests of the generated data binding. Each listed layout inflates to its own binding
 * class, and that class's view fields hold the same views found by id. DataBinderMapperImpl checks
 * a root's tag against the requested layout, maps tags to layout ids and maps BR ids to names.
 */
package binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.valsaza.android.R
import com.valsaza.game.DataBinderMapperImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)
    /**
     * This module's mapper, called directly to reach the tag checks.
     */
    private val mapper = DataBinderMapperImpl()

    private fun inflate(layoutId: Int): ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, null, false)

    @Test
    fun everyLayoutBindsToItsClass() {
        val expected = mapOf(
            R.layout.activity_gc_help to ActivityGcHelpBinding::class, R.layout.activity_launcher_view to ActivityLauncherViewBinding::class,
            R.layout.activity_play_view to ActivityPlayViewBinding::class, R.layout.activity_privacy_view to ActivityPrivacyViewBinding::class,
            R.layout.activity_sv_view to ActivitySvViewBinding::class, R.layout.dialog_good_login to DialogGoodLoginBinding::class,
            R.layout.dialog_loginout to DialogLoginoutBinding::class, R.layout.dialog_m_reward to DialogMRewardBinding::class,
            R.layout.dialog_not_complete to DialogNotCompleteBinding::class, R.layout.dialog_single_reward to DialogSingleRewardBinding::class,
            R.layout.item_feedback_text_view to ItemFeedbackTextViewBinding::class, R.layout.item_feedback_view to ItemFeedbackViewBinding::class
        )
        for ((layoutId, type) in expected) {
            // The exact runtime class must match, not just a supertype.
            assertEquals(type, inflate(layoutId)::class)
        }
        val launcher = inflate(R.layout.activity_launcher_view) as ActivityLauncherViewBinding
        // Fields must hold the very views that findViewById returns.
        assertSame(launcher.root.findViewById(R.id.tv_progress), launcher.tvProgress)
        assertSame(launcher.root.findViewById(R.id.progress_bar), launcher.progressBar)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // setContentView binds the activity's content view as well as a detached inflation.
        val help = DataBindingUtil.setContentView<ActivityGcHelpBinding>(activity, R.layout.activity_gc_help)
        assertSame(activity.findViewById(R.id.tv_first_item), help.tvFirstItem)
        assertSame(activity.findViewById(R.id.second_item), help.secondItem)
    }

    @Test
    fun tagsAreChecked() {
        val untagged = FrameLayout(context)
        // A root without a tag is rejected with this message.
        val noTag = runCatching { mapper.getDataBinder(null, untagged, R.layout.activity_gc_help) }.exceptionOrNull()
        assertEquals("view must have a tag", noTag!!.message)
        // A tag naming another layout is rejected, with a message naming the layout asked for.
        untagged.tag = "layout/activity_sv_view_0"
        val wrongTag = runCatching { mapper.getDataBinder(null, untagged, R.layout.activity_gc_help) }.exceptionOrNull()
        assertTrue(wrongTag is IllegalArgumentException && wrongTag.message!!.contains("activity_gc_help"))
        // A layout this mapper doesn't know yields null, not an exception.
        assertNull(mapper.getDataBinder(null, untagged, R.layout.abc_action_bar_title_item))
    }

    @Test
    fun looksUpTagsAndIds() {
        assertEquals(R.layout.dialog_loginout, mapper.getLayoutId("layout/dialog_loginout_0"))
        // Unknown and null tags both map to 0.
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"))
        assertEquals(0, mapper.getLayoutId(null))
        // BR id 1 names the viewModel variable.
        assertEquals("viewModel", mapper.convertBrIdToString(1))
        val appMapper = ReflectionHelpers.getStaticField<DataBinderMapper>(DataBindingUtil::class.java, "sMapper")
        val collected = ReflectionHelpers.getField<Set<Class<*>>>(appMapper, "mExistingMappers")
        // DataBindingUtil's shared mapper must also include the base module's mapper, so that
        // module's layouts can be bound too.
        assertTrue(com.bm.base.DataBinderMapperImpl::class.java in collected)
    }
}

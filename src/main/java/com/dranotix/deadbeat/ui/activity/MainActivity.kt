/*
 * Hosts the app's navigation graph and wraps its screens in a shared toolbar and side drawer whose
 * state follows the current destination. onCreate inflates the layout, then initView installs the
 * graph, registers this activity as the destination listener and wires the menu icon, and
 * observeViewModel starts watching the logout result. Reaching the dashboard refills the drawer
 * header from SessionManager and rebuilds the menu, while the login screen hides the toolbar and
 * drawer. Choosing logout asks for confirmation and calls the view model. A Success, or an Error
 * with a token or session message, clears the session and navigates to login.
 */
package com.dranotix.deadbeat.ui.activity

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.facebook.AccessToken
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.dranotix.americanopportunity.viewmodel.DashboardViewModel
import com.dranotix.deadbeat.R
import com.dranotix.deadbeat.databinding.ActivityMainBinding
import com.dranotix.deadbeat.interface_.OnItemMenuClickListener
import com.dranotix.deadbeat.model.SideMenuItem
import com.dranotix.deadbeat.network.SessionManager
import com.dranotix.deadbeat.ui.adapter.SideNavAdapter
import com.dranotix.deadbeat.utils.APIState
import com.dranotix.deadbeat.utils.CommonUtils
import com.dranotix.deadbeat.utils.setImageUserPlaceHolder
import com.dranotix.deadbeat.utils.showDialogMessages
import com.dranotix.deadbeat.utils.showErrorMessage
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView

@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity(), NavController.OnDestinationChangedListener {

    lateinit var binding: ActivityMainBinding
    /**
     * Scoped to this activity, so the same instance survives configuration changes.
     */
    private val viewModel: DashboardViewModel by viewModels()
    /**
     * Created in initView; the members that use `!!` on it depend on initView having run first.
     */
    var session: SessionManager? = null

    private var currentIntent: Intent? = null
    /**
     * Created once in initView and reused by showProgress and hideProgress.
     */
    private var progressDialog: Dialog? = null
    private lateinit var mSideNavAdapter: SideNavAdapter
    /**
     * The order of entries fixes the positions that mItemViewClickListener switches on.
     */
    private val mSideMenuItem = ArrayList<SideMenuItem>()


    //Init App NavController
    private val navController: NavController by lazy {
        // Resolved on first use, which is changeDestination after setContentView. Before that the
        // host fragment does not exist, and the cast of a null result would throw.
        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        currentIntent = intent
        initView()
        observeViewModel()
    }

    fun initView() {
        progressDialog = CommonUtils.showLoadingDialog(this)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Below API 30 the window pans for the keyboard. From API 30 the insets listener below
        // pads the root instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val imeBottom = insets.getInsets(WindowInsets.Type.ime()).bottom
                // With an 800 px keyboard the root gets 800 px of bottom padding, so content stays
                // above it. When the keyboard hides the inset is 0 and the padding resets.
                binding.root.setPadding(0, 0, 0, imeBottom)
            }
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Must exist before the listener is registered below, because the dashboard branch of
        // onDestinationChanged reads it.
        session = SessionManager(this)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        //NavController
        changeDestination()
        // Registering reports the current destination at once, so onDestinationChanged runs for
        // the start destination set just above.
        navController.addOnDestinationChangedListener(this)
        binding.toolbarApp.ivSideMenu.setOnClickListener {
            openDrawer()
        }
    }

    private fun setSidebar() {
        // Cleared first so that repeated arrivals at the dashboard do not add duplicate entries.
        mSideMenuItem.clear()
        // Locked closed, so swiping cannot open the drawer; only openDrawer from the menu icon
        // opens it programmatically.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        //adapter set
        mSideMenuItem.add(SideMenuItem("Home", R.drawable.ic_home))
        mSideMenuItem.add(SideMenuItem("My Feeds", R.drawable.ic_myfeed))
        mSideMenuItem.add(SideMenuItem("My Profile", R.drawable.ic_my_profile))
        mSideMenuItem.add(SideMenuItem("Setting", R.drawable.ic_settings))
        mSideMenuItem.add(SideMenuItem(getString(R.string.logout), R.drawable.ic_logout))

        // A new adapter is built on every call and replaces the previous one.
        mSideNavAdapter = SideNavAdapter(this, mSideMenuItem, mItemViewClickListener);
        binding.layoutDrawer.rvSideNav.adapter = mSideNavAdapter;
    }

    override fun onBackPressed() {
        // Back closes an open drawer first and only otherwise leaves the screen.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    private fun openDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    fun setHeaderData() {
        // Reads the first header view of the navigation drawer.
        val headerView: View = binding.navigationView.getHeaderView(0)
        val ivProfile: CircleImageView = headerView.findViewById(R.id.ivProfile)
        val tvName: AppCompatTextView = headerView.findViewById(R.id.tvName)
        val tvEmail: AppCompatTextView = headerView.findViewById(R.id.tvEmail)
        // Any exception while loading the picture is ignored, including a missing session or user.
        // Name and email are still set afterwards.
        try {
            setImageUserPlaceHolder(
                this,
                ivProfile,
                session!!.authorizedUser!!.data.profile_pic
            )
        } catch (_: Exception) {
        }
        tvName.text = session?.authorizedUser?.data!!.name
        tvEmail.text = session?.authorizedUser?.data!!.email
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        currentIntent = intent
    }

    //changeDestination
    private fun changeDestination() {
        // Assigning the inflated graph navigates to its start destination.
        val navGraph = navController.navInflater.inflate(R.navigation.main_graph)
        navController.graph = navGraph
    }

    fun logoutUser() {
        // Toolbar and drawer are made visible here. Reaching loginFragment then hides them again
        // in onDestinationChanged.
        binding.toolbarApp.toolbarLayout.visibility = View.VISIBLE
        binding.navigationView.visibility = View.VISIBLE
        // The local session is cleared first. The Facebook SDK logout runs only when both a
        // current access token and a profile exist.
        session!!.setLogout()
        if (AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null) {
            LoginManager.getInstance().logOut()
        }
        navController.navigate(R.id.loginFragment)
    }

    /**
     * When mBack is true, the back arrow is shown and pops the back stack; otherwise the menu icon
     * is shown. INVISIBLE keeps each icon's space, so the title does not shift.
     */
    fun headerControlView(mTitle: String, mBack: Boolean) {
        if (mBack) {
            binding.toolbarApp.tvTitle.text = mTitle
            binding.toolbarApp.ivSideMenu.visibility = View.INVISIBLE
            binding.toolbarApp.ivLeft.visibility = View.VISIBLE
            // Each call replaces the previous click listener.
            binding.toolbarApp.ivLeft.setOnClickListener {
                navController.popBackStack()
            }
        } else {
            binding.toolbarApp.ivSideMenu.visibility = View.VISIBLE
            binding.toolbarApp.ivLeft.visibility = View.INVISIBLE
            binding.toolbarApp.tvTitle.text = mTitle

        }

    }

    // Click listener for the side menu items
    private val mItemViewClickListener: OnItemMenuClickListener =
        object : OnItemMenuClickListener {
            override fun onItemViewClick(view: View, position: Int, id: String) {
                // Positions follow the insertion order in setSidebar: 0 is Home and 4 is the
                // logout entry. An unmatched position only closes the drawer.
                when (position) {
                    0 -> {
                        navController.navigate(R.id.dashboardFragment)
                    }

                    1 -> {
                        navController.navigate(R.id.myFeedFragment)
                    }

                    2 -> {
                        navController.navigate(R.id.myProfileFragment)
                    }

                    3 -> {
                        navController.navigate(R.id.settingsFragment)
                    }

                    4 -> {
                        showLogoutDialog()
                    }
                }
                // Runs after every click, so the drawer also closes when the logout dialog opens.
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
        }

    private fun showLogoutDialog() {
        // Only the positive button is handled in the callback; other clicks do nothing here.
        showDialogMessages(
            this,
            getString(R.string.logout_msg),
            getString(R.string.app_name),
            getString(R.string.yes),
            getString(R.string.no),
            { v ->
                when (v.id) {
                    R.id.txt_positive -> {
                        // Sends the stored token with a "Bearer " prefix together with the device
                        // token; both must be present in the session.
                        viewModel.callLogout(
                            "Bearer " + session!!.authorizedUser!!.token,
                            session!!.deviceToken!!
                        )
                    }
                }
            },
            true,
            false,
            false,
            true
        )
    }

    private fun observeViewModel() {
        // Registration of the observer waits until the activity first reaches STARTED; observe
        // itself then follows the lifecycle.
        lifecycleScope.launchWhenStarted {
            viewModel.logoutObservable.observe(this@MainActivity) {
                when (it) {
                    is APIState.Loading -> {
                        showProgress()
                    }

                    is APIState.Success -> {
                        hideProgress()
                        // The dialog is dismissed before logoutUser navigates to login.
                        logoutUser()
                    }

                    is APIState.Error -> {
                        hideProgress()
                        showErrorMessage(this@MainActivity, it.exception)
                        // The error text is always shown. A local logout follows only for these
                        // messages, which must match exactly, except "User not found", which
                        // ignores case. So "USER NOT FOUND" logs out, but "token has expired" does
                        // not.
                        if (it.exception == "Token is Invalid." ||
                            it.exception == "Token has expired" ||
                            it.exception == "Session expired" ||
                            it.exception == "Authorization Token not found." ||
                            it.exception == "The token has been blacklisted" ||
                            it.exception.equals("User not found", ignoreCase = true)
                        ) {
                            logoutUser()
                        }
                    }
                }
            }
        }
    }


    private fun showProgress() {
        // A showing dialog is dismissed first, so the check below finds it hidden and shows it
        // again.
        hideProgress()
        if (progressDialog != null) {
            if (!progressDialog!!.isShowing) {
                progressDialog!!.show()
            }
        }
    }

    private fun hideProgress() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Dashboard shows the toolbar, filter and drawer, then rebuilds the header and menu. Login
        // hides the toolbar and drawer. Any other destination only hides the filter and keeps the
        // remaining visibility as it was.
        if (destination.id == R.id.dashboardFragment) {
            binding.toolbarApp.toolbarLayout.visibility = View.VISIBLE
            binding.toolbarApp.ivFilter.visibility = View.VISIBLE
            binding.navigationView.visibility = View.VISIBLE
            setHeaderData()
            setSidebar()
        } else if (destination.id == R.id.loginFragment) {
            binding.toolbarApp.toolbarLayout.visibility = View.GONE
            binding.navigationView.visibility = View.GONE
        } else {
            binding.toolbarApp.ivFilter.visibility = View.GONE
        }
    }
}

/*
 * Declares the single entry point that fills a HomeFragment's injected fields.
 */
package app.main.di;

import com.galrato.module.main.ui.HomeFragment;

public interface HomeComponent {

    void inject(HomeFragment homeFragment);

}

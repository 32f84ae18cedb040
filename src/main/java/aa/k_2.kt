/*
 * Declares k_2, a ViewModel that only exposes its three constructor arguments as public properties
 * and adds no behaviour.
 */
package aa

import androidx.lifecycle.ViewModel
import article.ArticleDetailInteractor
import app.survey.SurveyManager
import com.pritefen.dynamicconfig.DynamicConfig

class k_2(val articleDetailInteractor: ArticleDetailInteractor, val surveyManager: SurveyManager, val dynamicConfig: DynamicConfig) : ViewModel()

package dc

import androidx.lifecycle.ViewModel
import app.supermenu.UseCase

class g_2(val useCase: UseCase) : ViewModel()
